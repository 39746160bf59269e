package crop;

import android.graphics.Bitmap;

/**
 * Receives a decoded picture on the main thread, or null when it could not be read.
 */
public interface OnBitmapCropListener2 {
    /**
     * A null bitmap is the only sign of failure, so implementations must check for it before use.
     */
    void onBitmapCropFinish(Bitmap bitmap);
}
