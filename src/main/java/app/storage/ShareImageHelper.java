/*
 * Saves the bitmap in a result intent's "data" extra through ImageSaver and returns a file URI for
 * it, or null when no path comes back; the bitmap is recycled only after the URI is built.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public abstract class ShareImageHelper {
    public static Uri getResultUri(Context context, Intent data) {
        Bitmap bmp = (Bitmap) data.getExtras().get("data");
        String path = ImageSaver.saveBitmap(context, "ResultPic", bmp);
        if (path == null || path == "") {
            return null;
        }
        Uri mUri = Uri.fromFile(new File(path));
        if (mUri != null && bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        return mUri;
    }
}
