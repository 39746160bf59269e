package preview;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Finds the device's cameras by facing and the turn a camera's frames need to stand upright on
 * the activity's screen.
 */
public class PreviewHelper {
    private final Activity activity;

    public PreviewHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasFrontCamera() {
        return getCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT) >= 0;
    }

    public boolean hasBackCamera() {
        return getCameraId(Camera.CameraInfo.CAMERA_FACING_BACK) >= 0;
    }

    /** The first camera with the given facing, or -1. */
    public int getCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Ids run from 0 to n-1 and the first match wins, so the lowest id with that facing is
        // returned.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /** Degrees to turn the camera's frames clockwise for the current screen rotation. */
    public int getCameraOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        // ROTATION_0, and anything unlisted, leaves degrees at 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the screen turn adds. For example, orientation 270
            // with the screen at 90 gives 0.
            return (info.orientation + degrees) % 360;
        }
        // Adding 360 keeps the result non-negative. For example, orientation 90 with the screen at
        // 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }
}
