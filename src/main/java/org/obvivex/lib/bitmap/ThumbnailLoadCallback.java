package org.obvivex.lib.bitmap;

import android.graphics.Bitmap;

/**
 * Receives a decoded thumbnail on the UI thread, with the Uri it was read from.
 */
public interface ThumbnailLoadCallback {
    /**
     * Runs only after a successful decode; a failed one never calls back.
     */
    void onLoaded(Bitmap bitmap, String uri);
}
