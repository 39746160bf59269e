package camera;

import android.app.Activity;
import android.hardware.Camera;

import java.util.List;

import org.obvivex.instafilter.filter.gpu.core.GPUImage;

import preview.PreviewHelper;

/**
 * Opens one camera at a time (the back one first) with its largest preview and picture sizes and
 * hands it to GPUImage, which draws the preview through the current filter.
 */
public class CameraController {
    public Camera camera;
    private final PreviewHelper previewHelper;
    private final GPUImage gpuImage;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public CameraController(Activity activity, PreviewHelper previewHelper, GPUImage gpuImage) {
        this.previewHelper = previewHelper;
        this.gpuImage = gpuImage;
    }

    /**
     * Opens the camera of the current facing, or the other one if there is none; camera stays
     * null on failure.
     */
    public void openCamera() {
        // A second open would fail while this one holds the camera, so an open camera is kept.
        if (camera != null) {
            return;
        }
        int id = previewHelper.getCameraId(facing);
        if (id < 0) {
            // Flips between 0 and 1, the back and front facings.
            facing = 1 - facing;
            id = previewHelper.getCameraId(facing);
        }
        // No camera on either side: camera stays null.
        if (id < 0) {
            return;
        }
        try {
            camera = Camera.open(id);
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = largest(params.getSupportedPreviewSizes());
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
            }
            size = largest(params.getSupportedPictureSizes());
            if (size != null) {
                params.setPictureSize(size.width, size.height);
            }
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // All settings go in one call; a value the device rejects makes it throw, and the
            // camera is released below.
            camera.setParameters(params);
            gpuImage.setUpCamera(camera, previewHelper.getCameraOrientation(id), isFrontCamera(), false);
        } catch (RuntimeException e) {
            // Open or setup failures release the half-set camera so a later openCamera can try
            // again.
            releaseCamera();
        }
    }

    public void releaseCamera() {
        if (camera == null) {
            return;
        }
        // The preview callback is cleared first so no frame arrives for a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** Closes the open camera and opens the one facing the other way. */
    public void switchCamera() {
        releaseCamera();
        // The facing flips even if opening then fails; openCamera still falls back to the other
        // side.
        facing = 1 - facing;
        openCamera();
    }

    /** The open camera's preview size, or null when none is open. */
    public Camera.Size getPreviewSize() {
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    public boolean isFrontCamera() {
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // Largest by pixel count, the first listed winning a tie; int holds it, e.g.
                // 4000x3000 = 12,000,000.
                if (best == null || s.width * s.height > best.width * best.height) {
                    best = s;
                }
            }
        }
        return best;
    }
}
