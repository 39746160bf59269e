/*
 * Robolectric tests with native graphics for MainActivity's light-overlay editor. Each test writes
 * a 200 x 200 grey PNG to the cache directory and starts the activity with its uri and the "text"
 * group. The test then waits for the light bitmap to load, exports the composed picture and
 * compares pixels. openEditor, waitForLight, export and pixels are used in that order. Each helper
 * blocks by polling until its asynchronous step is done.
 */
package com.miribex.instabokeh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.application.LocalServerApplication;
import com.miribex.instabokeh.share.ShareActivity;
import com.miribex.instabokeh.view.MainView2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import app.ads3.RewardAdManagerTest;
import image.save.ImageSaverTest;

/** The light editor as the camera and crop screens start it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LocalServerApplication.class)
public class LightEditorTest {
    /**
     * A mid grey of 100, so an overlay can both raise and lower channels, and a bare picture is
     * recognisable exactly.
     */
    private static final int GREY = Color.rgb(100, 100, 100);

    /** The editor on a 200 x 200 grey picture with the "text" group, once picture and light are in. */
    private static ActivityController<MainActivity> openEditor(String res) throws Exception {
        // With 200 x 200, the centre pixel (100, 100) is at row-major index 100 * 200 + 100 =
        // 20100 in the pixels array.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(GREY);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup drives create, start and resume; the extras name the picture file, the light group
        // and the light resource to start with.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("uri", Uri.fromFile(file).toString()).putExtra("group", "text").putExtra("res", res)).setup();
        waitForLight(controller.get());
        return controller;
    }

    private static void waitForLight(MainActivity activity) {
        // The light overlay loads asynchronously, so this polls the view's private lightBitmap
        // field through reflection until it is set.
        RewardAdManagerTest.waitFor(() -> ReflectionHelpers.getField(activity.mainView, "lightBitmap") != null);
    }

    private static Bitmap export(MainActivity activity) {
        // A one-element array lets the anonymous callback hand the bitmap back; export completes
        // later, so waitFor polls until it arrives.
        final Bitmap[] out = new Bitmap[1];
        activity.mainView.exportBitmap(new MainView2.ExportCallback() {
            @Override
            public void onExported(Bitmap bitmap) {
                out[0] = bitmap;
            }
        });
        RewardAdManagerTest.waitFor(() -> out[0] != null);
        return out[0];
    }

    private static int[] pixels(Bitmap bmp) {
        // With the stride equal to the width, pixel (x, y) lands at index y * width + x.
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        return px;
    }

    @Test
    public void lightChoiceTurnFlipAndOpacityChangeTheExport() throws Exception {
        ActivityController<MainActivity> controller = openEditor("text_hello");
        MainActivity activity = controller.get();
        int[] hello = pixels(export(activity));
        // text_hello is an overlay: its blue 255 on grey 100 gives at most 200, not the 233 laid over it
        assertTrue(Color.blue(hello[100 * 200 + 100]) <= 200);

        FrameLayout toolbar = activity.findViewById(R.id.toolbar);
        WBHorizontalListView lights = toolbar.getChildAt(0).findViewById(R.id.hListView);
        // Clicking item 0 of the light list switches away from text_hello, so the centre pixel
        // must change once the new light has loaded.
        lights.performItemClick(null, 0, 0);
        waitForLight(activity);
        int[] love = pixels(export(activity));
        assertNotEquals(hello[100 * 200 + 100], love[100 * 200 + 100]);

        // Rotating moves the overlay without necessarily changing the centre pixel, so whole-image
        // hashes are compared instead of a single pixel.
        activity.findViewById(R.id.bottom_edit).performClick();
        activity.findViewById(R.id.img_rotate_right).performClick();
        waitForLight(activity);
        int[] turned = pixels(export(activity));
        assertNotEquals(Arrays.hashCode(love), Arrays.hashCode(turned));
        activity.findViewById(R.id.img_fliph).performClick();
        waitForLight(activity);
        // A horizontal flip of the turned overlay must again change the image.
        assertNotEquals(Arrays.hashCode(turned), Arrays.hashCode(pixels(export(activity))));

        // opacity 0 leaves the bare picture
        activity.findViewById(R.id.bottom_opacity).performClick();
        ((SeekBar) activity.findViewById(R.id.trans_bar)).setProgress(0);
        // The export must equal the grey exactly, so no trace of the overlay remains.
        assertEquals(GREY, export(activity).getPixel(100, 100));
        // and stays so when the screen comes back
        controller.pause().stop().restart().start().resume();
        // The restart may reload the light, so the test waits for it before exporting again.
        waitForLight(activity);
        assertEquals(GREY, export(activity).getPixel(100, 100));
    }

    @Test
    public void shareSavesAJpegUnderPicturesAndOpensTheShareScreen() throws Exception {
        // Registers the test MediaStore provider so the save inserts into it; the provider keeps
        // the inserted values in its static "inserted" field.
        Robolectric.setupContentProvider(ImageSaverTest.MediaProvider.class, MediaStore.AUTHORITY);
        MainActivity activity = openEditor("text_love").get();

        activity.findViewById(R.id.btShare).performClick();
        // Saving is asynchronous; the share screen starting is the sign that it has finished.
        RewardAdManagerTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ContentValues inserted = ReflectionHelpers.getStaticField(ImageSaverTest.MediaProvider.class, "inserted");
        assertEquals("Pictures/instabokeh", inserted.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/jpeg", inserted.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The share screen receives the saved image's uri; a decoded width of 200 shows the JPEG
        // keeps the picture's size.
        Uri saved = next.getParcelableExtra("uri");
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            assertEquals(200, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void anEditorOpenedWithoutAPhotoClosesQuietly() {
        // finishing in onCreate, it goes straight to onDestroy, as Android runs it
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).create();
        // An intent without a "uri" extra makes the activity finish during create.
        assertEquals(true, controller.get().isFinishing());
        controller.destroy();
    }
}
