package app.storage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap as a JPEG file in the app's external files folder.
 */
public abstract class ImageSaver {

    /**
     * Replaces any earlier file of that name. Answers the file's path, or null when it could not
     * be written.
     */
    public static String saveBitmap(Context context, String name, Bitmap bitmap) {
        // A recycled bitmap cannot be compressed, so it is turned away before any file is created.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File file = new File(context.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the most detail; a failed compress leaves the opened file behind.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
