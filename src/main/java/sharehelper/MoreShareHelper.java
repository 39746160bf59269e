package sharehelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.miribex.instabokeh.R;

import appcheck.AppInstallChecker;

/**
 * Sends an image Uri with ACTION_SEND. "More" offers every app through the system chooser; the
 * other share helpers send to one app's package.
 */
public class MoreShareHelper {

    public static void shareImage(Activity activity, Uri uri) {
        send(activity, null, null, null, uri, "image/*");
    }

    /**
     * With a package name the intent goes to that app only, or, when it is not installed, the user
     * sees the 'not installed' message and nothing is sent; without one the chooser opens.
     */
    static void send(Activity activity, String packageName, String title, String text, Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        // The receiving app reads the image from this stream Uri.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Lets the receiving app read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(intent, null));
            return;
        }
        // Checked first so the user sees a message instead of nothing happening.
        if (!AppInstallChecker.isInstalled(activity, packageName)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.warning_no_installed), Toast.LENGTH_LONG).show();
            return;
        }
        // Restricts delivery to that one app.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
