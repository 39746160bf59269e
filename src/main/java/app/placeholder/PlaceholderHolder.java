/*
 * Holds one process-wide placeholder bitmap in a static field that starts out null.
 */
package app.placeholder;

import android.graphics.Bitmap;

public abstract class PlaceholderHolder {
    public static Bitmap placeholder = null;
}
