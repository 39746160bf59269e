package sticker;

import android.graphics.Bitmap;

/**
 * One sticker image placed on a sticker canvas.
 */
public class Sticker {
    /**
     * Null until a subclass sets it.
     */
    protected Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
