/*
 * Robolectric tests that drive the camera screen and the square crop screen through their views
 * and check the Intent each one hands to MainActivity. JpegCamera replaces Camera.takePicture so
 * the shutter yields a real JPEG through the jpeg callback. setUp registers a back and a front
 * camera before any test builds an activity. The camera tests read the activity's private
 * cameraController and filterGroup fields by reflection. The crop test writes a two-colour PNG to
 * the cache directory and follows where each transform moves those colours.
 */
package com.miribex.instabokeh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.FrameLayout;

import com.miribex.instabokeh.application.LocalServerApplication;
import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.crop.view.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import app.ads3.RewardAdManagerTest;
import camera.CameraController;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;

/**
 * NATIVE graphics mode makes Bitmap compress, decode and getPixel work on real pixels, which the
 * size and colour assertions need. The Config installs JpegCamera for every test in the class and
 * runs it under LocalServerApplication.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LightScreensTest.JpegCamera.class, application = LocalServerApplication.class)
public class LightScreensTest {
    /** The device's camera hands over a 400 x 300 JPEG, as a real shot would. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Only the jpeg callback is ever invoked, synchronously inside takePicture and with a null
         * Camera. The shutter and raw callbacks are never called.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shot is 400 x 300, yet the shooting test expects a 960 x 960 saved image, so the
            // saved size does not follow the shot's size.
            Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.GREEN);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /**
     * Registers ids 0 and 1 with facing equal to the id, so 0 is CAMERA_FACING_BACK and 1 is
     * CAMERA_FACING_FRONT. This gives the camera-switch click a front camera to move to. Both
     * cameras report orientation 90.
     */
    @Before
    public void setUp() {
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(i, info);
        }
    }

    @Test
    public void theLightImageArrivingAfterTheScreenIsLeftStillReachesTheOverlay() {
        // The activity is paused right after resume, so whatever the night group adds later
        // happens once the screen is already left. The test passes only if that late result still
        // lands in filterGroup.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("group", "night")).create().start().resume().pause().get();
        // the drawer and the light's blend
        RewardAdManagerTest.waitFor(() -> ((GPUImageFilterGroup) ReflectionHelpers.getField(activity, "filterGroup")).getFilters().size() == 2);
    }

    @Test
    public void aGroupWithoutLightsStillOpensTheCamera() {
        // Group none offers no lights, yet setup must still open the camera and leave it
        // previewing.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("group", "none")).setup().get();
        CameraController controller = ReflectionHelpers.getField(activity, "cameraController");
        assertTrue(shadowOf(controller.camera).isPreviewing());
    }

    @Test
    public void cameraPreviewsTheGroupSwitchesAndShootsIntoTheEditor() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("group", "night")).setup().get();
        CameraController controller = ReflectionHelpers.getField(activity, "cameraController");
        assertTrue(shadowOf(controller.camera).isPreviewing());
        FrameLayout toolbar = activity.findViewById(R.id.toolbar);
        WBHorizontalListView lights = toolbar.getChildAt(0).findViewById(R.id.hListView);
        // The night group is expected to list three lights in the list held by the toolbar's first
        // child.
        assertEquals(3, lights.getAdapter().getCount());

        // After switching to the front camera, the preview must be running again on the new
        // camera.
        activity.findViewById(R.id.camera_switch).performClick();
        assertTrue(controller.isFrontCamera());
        assertTrue(shadowOf(controller.camera).isPreviewing());

        // Position 2 is the last of the three lights. The res extra is later expected to be
        // night_deep, so the chosen light's key travels to the editor.
        lights.performItemClick(null, 2, 2);
        activity.findViewById(R.id.camera_shutter).performClick();
        // The shadow camera never runs an autofocus callback by itself, so a requested focus is
        // completed here with success before the test waits for the editor.
        if (shadowOf(controller.camera).hasRequestedAutoFocus()) {
            shadowOf(controller.camera).invokeAutoFocusCallback(true, controller.camera);
        }
        // The editor is started later than the click, so peekNextStartedActivity polls without
        // consuming the Intent, and getNextStartedActivity then takes it.
        RewardAdManagerTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("night_deep", next.getStringExtra("res"));
        // The uri extra is a string, so it is parsed back to a file path. The saved image is a 960
        // x 960 square made from the 400 x 300 shot.
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(Uri.parse(next.getStringExtra("uri")).getPath());
        assertEquals(960, saved.getWidth());
        assertEquals(960, saved.getHeight());
    }

    @Test
    public void cropTurnsMirrorsAndFlipsThenOpensTheEditor() throws Exception {
        // 300 x 200: red left half, blue right half
        Bitmap src = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Blue fills the whole bitmap first, then the clip limits the red fill to x 0 to 149,
        // which leaves the two halves.
        Canvas canvas = new Canvas(src);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 150, 200);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The group and res extras are passed in only to be checked again on the Intent the OK
        // button starts.
        SquareCropActivity activity = Robolectric.buildActivity(SquareCropActivity.class, new Intent()
                .putExtra("uri", Uri.fromFile(file).toString()).putExtra("group", "sky").putExtra("res", "sky_glow")).setup().get();
        CropImageView crop = activity.findViewById(R.id.img_display);
        // The crop image appears only after the activity loads the file, hence the wait.
        RewardAdManagerTest.waitFor(() -> crop.getCropImage() != null);
        Bitmap square = crop.getCropImage();
        // Cropping a 300 x 200 picture to a 200-pixel square keeps the full height. Sampling at x
        // 10 and x 190 near opposite edges takes one colour from each half, which assertNotEquals
        // confirms.
        assertEquals(200, square.getWidth());
        int left = square.getPixel(10, 100);
        int right = square.getPixel(190, 100);
        assertNotEquals(left, right);

        // mirror swaps the sides; turning right puts the old left side on top
        activity.findViewById(R.id.img_fliph).performClick();
        assertEquals(right, crop.getCropImage().getPixel(10, 100));
        // The second mirror undoes the first, so the right turn starts from the unmirrored square.
        activity.findViewById(R.id.img_fliph).performClick();
        activity.findViewById(R.id.img_rotate_right).performClick();
        // After a right turn the old left column becomes the top row and the old right column the
        // bottom row, so y 10 shows left and y 190 shows right.
        assertEquals(left, crop.getCropImage().getPixel(100, 10));
        assertEquals(right, crop.getCropImage().getPixel(100, 190));
        // A vertical flip swaps top and bottom, bringing the right colour to y 10.
        activity.findViewById(R.id.img_flipv).performClick();
        assertEquals(right, crop.getCropImage().getPixel(100, 10));

        // OK must pass group and res through unchanged and add a uri pointing at a file that
        // exists.
        activity.findViewById(R.id.imgOK).performClick();
        RewardAdManagerTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sky", next.getStringExtra("group"));
        assertEquals("sky_glow", next.getStringExtra("res"));
        assertTrue(new File(Uri.parse(next.getStringExtra("uri")).getPath()).exists());
    }
}
