/*
 * Tests ImageCropper.crop on a file whose EXIF tag asks for a 90 degree turn and on a file that
 * does not exist. The helper cropAndWait starts the crop and pumps the main looper until the
 * listener reports. The result must be turned, scaled to the requested size and keep the colour
 * halves in their turned places.
 */
package crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void turnsByExifAndFitsTheSize() throws Exception {
        // 400 x 200: left half red, right half blue; EXIF asks for a 90 degree clockwise turn
        Bitmap src = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(src);
        canvas.drawColor(Color.BLUE);
        // The clip limits the red fill to x 0..200, so the right half stays blue.
        canvas.clipRect(0, 0, 200, 200);
        canvas.drawColor(Color.RED);
        File file = new File(context.getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            src.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // The orientation tag is written after the JPEG is saved, so only the EXIF and not the
        // pixels asks for the turn.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap bmp = cropAndWait(Uri.fromFile(file), 100);

        assertNotNull(bmp);
        // A 400 x 200 image turned by 90 degrees is 200 x 400; fitting its longer side to 100
        // gives 50 x 100.
        assertEquals(50, bmp.getWidth());
        assertEquals(100, bmp.getHeight());
        // the left (red) half is now on top
        assertTrue(Color.red(bmp.getPixel(25, 10)) > 200 && Color.blue(bmp.getPixel(25, 10)) < 60);
        // A point near the bottom must be blue, the former right half. Loose thresholds absorb
        // JPEG colour error.
        assertTrue(Color.blue(bmp.getPixel(25, 90)) > 200 && Color.red(bmp.getPixel(25, 90)) < 60);
    }

    @Test
    public void missingUriAnswersNull() throws Exception {
        // No file exists at this path, so the cropper answers null and does not throw.
        Bitmap bmp = cropAndWait(Uri.fromFile(new File(context.getCacheDir(), "missing.jpg")), 100);

        assertNull(bmp);
    }

    /** Runs the cropper and idles the main looper until its answer arrives there. */
    private Bitmap cropAndWait(Uri uri, int size) throws Exception {
        // One-element arrays let the anonymous listener pass its result out.
        final Bitmap[] result = new Bitmap[1];
        final boolean[] done = new boolean[1];
        ImageCropper.crop(context, uri, size, new OnBitmapCropListener2() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                result[0] = bitmap;
                done[0] = true;
            }
        });
        // The answer is posted to the main looper, so each pass sleeps and then idles it; 500
        // passes of 10 ms allow about five seconds.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer", done[0]);
        return result[0];
    }
}
