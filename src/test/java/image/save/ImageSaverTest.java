package image.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;


import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaverTest {

    @Test
    public void galleryImageReadsBackUnderItsUri() throws Exception {
        // Registering the provider under MediaStore's authority routes the saver's insert and open
        // calls to it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bmp = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.GREEN);
        final Uri[] saved = new Uri[1];
        final Exception[] error = new Exception[1];

        ImageSaver.saveBitmap(context, bmp, SaveDIR.PICTURES, "instabokeh", Bitmap.CompressFormat.PNG, new SaveCallback() {
            @Override
            public void onSaved(Uri uri) {
                saved[0] = uri;
            }

            @Override
            public void onError(Exception e) {
                error[0] = e;
            }
        });
        // Polling stops when either callback fires, or after about five seconds of 10 ms passes
        // with the main looper idled.
        for (int i = 0; i < 500 && saved[0] == null && error[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertNull(error[0]);
        assertNotNull(saved[0]);
        // PICTURES and the folder name "instabokeh" become the relative path
        // "Pictures/instabokeh".
        assertEquals("Pictures/instabokeh", MediaProvider.inserted.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/png", MediaProvider.inserted.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // Reading through the resolver reaches openFile, so this checks the bytes the saver wrote.
        try (InputStream in = context.getContentResolver().openInputStream(saved[0])) {
            Bitmap back = BitmapFactory.decodeStream(in);
            assertEquals(30, back.getWidth());
            assertEquals(20, back.getHeight());
            assertEquals(Color.GREEN, back.getPixel(5, 5));
        }
    }

    /** The device's MediaStore: each inserted image is a file in the cache folder. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The field is static so the test can read what was inserted without a handle on the
         * provider instance.
         */
        public static ContentValues inserted;
        /**
         * Each URI given out by insert maps to the file that backs it.
         */
        private final Map<Uri, File> files = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // The id is the count plus one, and the file name is built before put; the first
            // insert gets id 1 and file "media0".
            Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
            files.put(item, new File(getContext().getCacheDir(), "media" + files.size()));
            return item;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // MODE_CREATE is added so the first write open creates the file. Any exception,
                // for example for a URI that insert never returned, gives null.
                return ParcelFileDescriptor.open(files.get(uri),
                        ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public boolean onCreate() {
            // The remaining methods are stubs that the save-and-read path does not rely on.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
