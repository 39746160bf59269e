/*
 * Sends an image to the given package; a null package opens the system chooser instead.
 */
package sharehelper;

import android.app.Activity;
import android.net.Uri;

public class TwitterShareHelper {

    public static void shareImage(Activity activity, String packageName, String title, String text, Uri uri) {
        MoreShareHelper.send(activity, packageName, title, text, uri, "image/*");
    }
}
