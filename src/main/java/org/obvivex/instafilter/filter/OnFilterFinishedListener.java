package org.obvivex.instafilter.filter;

/**
 * Told when a view has applied its filter and redrawn.
 */
public interface OnFilterFinishedListener {
    /**
     * Carries no bitmap; OnPostFilteredListener receives the result.
     */
    void postFinished();
}
