package bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes bitmaps from files and assets; each load answers null when the image can't be read.
 */
public abstract class BitmapFileLoader {

    public static Bitmap loadBitmap(Context context, String path) {
        return loadBitmap(context, path, 1);
    }

    /**
     * Decodes a file at 1/sampleSize of its size.
     */
    public static Bitmap loadBitmap(Context context, String path, int sampleSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Values below 1 are raised to 1, full size; e.g. 4 gives a quarter of each side, 1/16
            // of the pixels.
            options.inSampleSize = Math.max(1, sampleSize);
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap loadFromAssets(Resources res, String assetPath) {
        return loadFromAssets(res, assetPath, 1);
    }

    /**
     * Decodes an asset at 1/sampleSize of its size.
     */
    public static Bitmap loadFromAssets(Resources res, String assetPath, int sampleSize) {
        InputStream in = null;
        try {
            in = res.getAssets().open(assetPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, sampleSize);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    // A failed close is ignored; the decoded bitmap is already on its way out.
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Reads only the image's bounds (outWidth, outHeight, outMimeType) from the stream.
     */
    public static BitmapFactory.Options decodeOptions(InputStream in) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // No pixels are allocated, but the stream is read; it must be reopened or reset before a
        // full decode.
        BitmapFactory.decodeStream(in, null, options);
        return options;
    }
}
