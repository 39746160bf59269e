package download;

/**
 * Holds the listener of a material download.
 */
public class DownloadTask {

    /** Told where the downloaded file is, or why the download failed. */
    public interface DownloadListener {
        /**
         * Gets the local path on success; onError gets the cause instead.
         */
        void onLoaded(String filepath);

        void onError(Exception e);
    }
}
