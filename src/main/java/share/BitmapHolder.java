package share;

import android.graphics.Bitmap;

/**
 * Hands a bitmap to the next screen without an Intent.
 */
public abstract class BitmapHolder {
    /**
     * A single static slot: a new hand-off replaces the last, and the bitmap stays alive until the
     * slot is cleared.
     */
    public static Bitmap bitmap;
}
