/*
 * Downloads a URL on a new thread into a temporary file and reports either the file path or the
 * exception on the main thread through a handler. Every outcome, including a null url, reaches the
 * listener once.
 */
package material;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import download.DownloadTask;

/**
 * Downloads an online material into a temporary file; the listener hears on the main thread.
 */
public class MaterialLoader {

    public static void load(final String url, final DownloadTask.DownloadListener listener) {
        // The handler is bound to the main looper, so callbacks run on the main thread whichever
        // thread calls load.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                Exception error = null;
                try {
                    if (url == null) {
                        throw new IllegalArgumentException("no material url");
                    }
                    // The temp file is created in the default temp directory with prefix
                    // "material"; it is not deleted here.
                    File file = File.createTempFile("material", null);
                    // Try-with-resources closes both streams whether the copy succeeds or throws.
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at end of stream, which ends the loop.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    error = e;
                }
                // Final copies let the posted Runnable read the outcome.
                final String result = path;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener must not be null; it is called without a check.
                        if (failure != null) {
                            listener.onError(failure);
                        } else {
                            listener.onLoaded(result);
                        }
                    }
                });
            }
        }).start();
    }
}
