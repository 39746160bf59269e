package capture;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Output file for a camera capture: a new JPEG in the app's external Pictures folder, handed to
 * the camera app through the app's FileProvider. photoPath keeps the last file's path.
 */
public class CaptureFileHelper {
    public static String photoPath;

    public static Uri createOutputUri(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Set before the camera app writes the file, so the path can name a file that does not
        // exist yet.
        photoPath = file.getAbsolutePath();
        // The authority is the package name plus ".fileprovider"; it must match the declared
        // provider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
