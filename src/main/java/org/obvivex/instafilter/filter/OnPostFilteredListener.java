package org.obvivex.instafilter.filter;

import android.graphics.Bitmap;

/**
 * Receives the bitmap a filter run produced.
 */
public interface OnPostFilteredListener {
    /**
     * Receives only the output; the source bitmap is not passed along.
     */
    void postFiltered(Bitmap bitmap);
}
