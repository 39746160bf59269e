package mediaload;

/**
 * Receives a finished scan on the UI thread; null when the scan failed.
 */
public interface OnMediaLoadedListener {
    /**
     * Check for null before reading the albums.
     */
    void onMediaLoaded(MediaLoadResult result);
}
