/*
 * Shares a single bitmap through a public static field that any code can read or replace.
 */
package app.download;

import android.graphics.Bitmap;

public abstract class SharedBitmap {

    public static Bitmap sharedBitmap = null;

}
