package image.save;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

/**
 * Gallery saves: an image goes into MediaStore under <saveDir>/<folder>, e.g. Pictures/instabokeh.
 */
public abstract class ImageSaver {

    /**
     * Saves the bitmap in the background under a time-stamped name. The callback gets the new
     * image's Uri, or the error.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, SaveDIR saveDir, String folder,
                                  Bitmap.CompressFormat format, SaveCallback callback) {
        BitmapSaver saver = BitmapSaver.getInstance();
        // The extension follows the format. Two saves in the same millisecond get the same name.
        saver.setup(context, bitmap, "IMG_" + System.currentTimeMillis() + extension(format), saveDir, folder, format);
        saver.setListener(callback);
        saver.saveImage();
    }

    /**
     * Inserts an empty image entry to write into; null when MediaStore refuses it. displayName is
     * the album (folder) the image shows under.
     */
    public static Uri createImageUri(Context context, String fileName, SaveDIR saveDir, String displayName,
                                     Bitmap.CompressFormat format) {
        // Example: saveDir Pictures and displayName instabokeh give Pictures/instabokeh.
        String relativeDir = saveDir.getDirName() + File.separator + displayName;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType(format));
        // From API 29 MediaStore places the file by RELATIVE_PATH. Older versions need an existing
        // folder and a full path in DATA.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeDir);
        } else {
            File dir = new File(Environment.getExternalStorageDirectory(), relativeDir);
            // If the folder cannot be made, nothing is inserted.
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            values.put(MediaStore.Images.Media.DATA, new File(dir, fileName).getAbsolutePath());
        }
        try {
            // Any exception from insert is turned into null, the same as a refused insert.
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * File path of a MediaStore image, or null.
     */
    public static String getPath(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Reads the DATA column. A null cursor, no row or any exception all give null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // Closed in finally so that early returns and exceptions do not leave the cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String extension(Bitmap.CompressFormat format) {
        // Anything but PNG or JPEG counts as WebP, here and in mimeType; keep the two in step.
        return format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
    }

    private static String mimeType(Bitmap.CompressFormat format) {
        return format == Bitmap.CompressFormat.PNG ? "image/png" : format == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/webp";
    }
}
