/*
 * A Glide bitmap transformation: it center-crops the loaded image to the requested size, then
 * paints it into a new bitmap through a rounded-rectangle mask. The corner radius is fixed in
 * pixels at construction from the system display density.
 */
package app.photos;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Example: 5 dp at a density of 2.0 gives a radius of 10 px.
     */
    private float radius = 0f;

    /**
     * @param dp       Size of corner's radius in dp (automatically converted to px)
     */
    public RoundedCornersTransformation(int dp) {
        // Compute radius parameter in px
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the rounded rectangle
        // spans the whole output.
        return round(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap round(BitmapPool pool, Bitmap source) {
        // Null in gives null out.
        if (source == null) return null;

        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners can stay
        // transparent. A pooled bitmap of the same size is used when one is available.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The CLAMP shader paints source pixels only where the rounded rect is drawn, and
        // anti-aliasing smooths its curved edges.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }
}
