package bitmapscale;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Centre-crops a bitmap into a new one of exactly width x height.
 */
public abstract class BitmapScaler {

    /**
     * Null for a null or recycled source, or when there is no memory for the copy.
     */
    public static Bitmap scale(Bitmap src, int width, int height) {
        if (src == null || src.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The larger ratio makes the image cover both sides: 200x100 into 100x100 gives
            // max(0.5, 1.0) = 1.0.
            float scale = Math.max(width / (float) src.getWidth(), height / (float) src.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Centres the scaled image: 200 wide into 100 shifts by -50, cutting 50 px from each
            // side.
            matrix.postTranslate((width - src.getWidth() * scale) / 2f, (height - src.getHeight() * scale) / 2f);
            new Canvas(out).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            return out;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
