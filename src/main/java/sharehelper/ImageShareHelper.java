/*
 * Sends one image or video Uri, with optional text, to the Instagram app only.
 */
package sharehelper;

import android.app.Activity;
import android.net.Uri;

import sharepackages.SharePackageNames;

/**
 * Instagram share.
 */
public class ImageShareHelper {

    public static void shareImage(Activity activity, String text, Uri uri, boolean isVideo) {
        // The MIME type follows isVideo.
        MoreShareHelper.send(activity, SharePackageNames.INSTAGRAM_PACKAGE, null, text, uri, isVideo ? "video/*" : "image/*");
    }
}
