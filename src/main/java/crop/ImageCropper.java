/*
 * crop hands decode to the shared background executor and posts the result back through a
 * main-looper Handler. decode opens the Uri twice, first for bounds only to pick a power-of-two
 * sample size and then for pixels. A third open reads the EXIF rotation. A final matrix brings the
 * long side down to maxSize and turns the picture. Any failure, running out of memory included,
 * comes back as null.
 */
package crop;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

import app.download.TaskExecutors;

/**
 * Loads a picture for editing: decodes it off the main thread so its long side is at most
 * maxSize, turns it upright by its EXIF orientation, and answers on the main thread.
 */
public abstract class ImageCropper {

    public static void crop(Context context, final Uri uri, final int maxSize, final OnBitmapCropListener2 listener) {
        // Only the application context reaches the background task.
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(appContext, uri, maxSize);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBitmapCropFinish(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Null when the Uri can't be opened or holds no image.
     */
    static Bitmap decode(Context context, Uri uri, int maxSize) {
        InputStream in = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int longSide = Math.max(options.outWidth, options.outHeight);
            // Zero sizes mean the stream held no decodable image; a non-positive maxSize is
            // refused as well.
            if (longSide <= 0 || maxSize <= 0) {
                return null;
            }
            // the largest power of two that still leaves the long side at least maxSize
            int sampleSize = 1;
            // With a long side of 4000 and maxSize 960, the checks at 2000 and 1000 pass and the
            // one at 500 fails. sampleSize is then 4, and the decoded long side is about 1000.
            while (longSide / (sampleSize * 2) >= maxSize) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = resolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            in = null;
            if (bitmap == null) {
                return null;
            }

            int degrees = readRotation(resolver, uri);
            // Sampling only gets near maxSize, so this step finishes the job: the 1000-pixel
            // example scales by 0.96 to 960. A picture that is already smaller keeps scale 1 and
            // is never enlarged.
            float scale = Math.min(1f, maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (degrees == 0 && scale == 1f) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            // Scale first, then rotate about the origin; createBitmap moves the turned result back
            // to positive coordinates, so a 90-degree turn swaps width and height.
            matrix.postScale(scale, scale);
            matrix.postRotate(degrees);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return its source, which must then stay alive.
            if (result != bitmap) {
                bitmap.recycle();
            }
            return result;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Clockwise turn the EXIF orientation asks for; 0 when there is none.
     */
    private static int readRotation(ContentResolver resolver, Uri uri) {
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Any orientation other than the three turns, the mirrored ones and a missing tag
                // included, gives 0.
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
