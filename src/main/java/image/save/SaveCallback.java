/*
 * Receives either the content Uri of a finished save or the exception that stopped it.
 */
package image.save;

import android.net.Uri;

public interface SaveCallback {
    void onSaved(Uri uri);

    void onError(Exception e);
}
