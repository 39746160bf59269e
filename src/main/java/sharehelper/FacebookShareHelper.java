/*
 * Shares an image, with optional text, only to the Facebook app, or warns when it is not
 * installed.
 */
package sharehelper;

import android.app.Activity;
import android.net.Uri;

import sharepackages.SharePackageNames;

public class FacebookShareHelper {

    public static void shareImage(Activity activity, String text, Uri uri) {
        MoreShareHelper.send(activity, SharePackageNames.FACEBOOK_PACKAGE, null, text, uri, "image/*");
    }
}
