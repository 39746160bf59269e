/*
 * Robolectric tests of CameraController opening, switching and releasing cameras registered with
 * ShadowCamera, so no device is needed. The first test checks which camera id opens, that a
 * preview runs, that a switch releases the old camera, and that release clears both the camera and
 * the preview size. The second test covers having no camera and having only a front camera.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.core.GPUImage;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import preview.PreviewHelper;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The shadow reports this info for the id; the orientation is fixed at 90 for every camera.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(id, info);
    }

    private CameraController controller(PreviewHelper helper) {
        return new CameraController(activity, helper, new GPUImage(activity));
    }

    @Test
    public void opensTheBackCameraWithAPreviewAndSwitchesToTheFront() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        PreviewHelper helper = new PreviewHelper(activity);
        assertTrue(helper.hasBackCamera() && helper.hasFrontCamera());
        CameraController controller = controller(helper);

        controller.openCamera();
        // camera is read directly, which the test can do from the same package.
        Camera back = controller.camera;
        // With both cameras present, id 0, the back camera, opens first.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(back).isPreviewing());
        assertNotNull(controller.getPreviewSize());
        assertFalse(controller.isFrontCamera());

        controller.switchCamera();
        // Switching releases the back camera and opens id 1, which starts its own preview.
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(controller.isFrontCamera());
        assertTrue(shadowOf(controller.camera).isPreviewing());

        controller.releaseCamera();
        // Release clears the preview size as well as the camera.
        assertNull(controller.camera);
        assertNull(controller.getPreviewSize());
    }

    @Test
    public void aLoneFrontCameraIsTakenAndNoCameraLeavesNone() {
        CameraController none = controller(new PreviewHelper(activity));
        none.openCamera();
        // With no camera registered, openCamera opens nothing and does not fail.
        assertNull(none.camera);

        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        PreviewHelper helper = new PreviewHelper(activity);
        assertFalse(helper.hasBackCamera());
        CameraController controller = controller(helper);
        // Without a back camera, the front one is opened instead.
        controller.openCamera();
        assertNotNull(controller.camera);
        assertTrue(controller.isFrontCamera());
        // switching finds no back camera and comes back to the front one
        controller.switchCamera();
        assertNotNull(controller.camera);
        assertTrue(controller.isFrontCamera());
    }
}
