/*
 * Checks two ways a WBImageRes reaches its bitmap. One is the async load of a catalog entry's
 * image from assets, delivered back through the main looper. The other is the direct load from a
 * cache file or from an Android drawable resource id. Both report through one listener that stores
 * the bitmap in a field the cases read.
 */
package org.obvivex.sysresource.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.catalog.BackgroundCatalog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WBImageResTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Bitmap loaded;

    /**
     * Only success is recorded; a failed load leaves loaded as it was, so a later check on it
     * fails.
     */
    private final WBImageRes.ImageLoadListener listener = new WBImageRes.ImageLoadListener() {
        @Override
        public void onImageLoaded(Bitmap bitmap) {
            loaded = bitmap;
        }

        @Override
        public void onImageLoadFailed() {
        }
    };

    @Test
    public void catalogImageLoadsFromAssetsOffTheMainThread() throws Exception {
        WBImageRes res = (WBImageRes) new BackgroundCatalog(context, 0xff03).getRes(0);
        res.loadImageAsync(context, listener);
        // Polls up to 100 times, 20 ms apart (about 2 s), and idles the main looper each time so a
        // result posted to the main thread reaches the listener.
        for (int i = 0; i < 100 && loaded == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(64, loaded.getWidth());
        assertNotNull(res.getIconBitmap());
    }

    @Test
    public void imageLoadsFromAFileAndFromRes() throws Exception {
        File file = new File(context.getCacheDir(), "red.png");
        FileOutputStream out = new FileOutputStream(file);
        // A 2 x 1 all-red PNG at full quality, written to the cache directory.
        Bitmap.createBitmap(new int[]{Color.RED, Color.RED}, 2, 1, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        WBImageRes res = new WBImageRes();
        res.setImageFileName(file.getPath());
        res.setImageType(WBRes.LocationType.CACHE);
        // Unlike loadImageAsync, the listener has already been called when getImageBitmap returns,
        // as the assertion right after it relies on.
        res.getImageBitmap(context, listener);
        assertEquals(Color.RED, loaded.getPixel(1, 0));

        loaded = null;
        // For the RES type the file name holds a drawable resource id as a decimal string.
        res.setImageFileName(String.valueOf(android.R.drawable.star_big_on));
        res.setImageType(WBRes.LocationType.RES);
        res.getImageBitmap(context, listener);
        assertNotNull(loaded);
    }
}
