/*
 * Copies an asset or downloads a URL into a file in 4096-byte chunks with optional progress
 * callbacks, all I/O on the calling thread. Asset copies post each progress report to the main
 * looper but report completion on the calling thread. Downloads report both progress and
 * completion on the calling thread. Failures are printed and rethrown, and both streams are closed
 * through nested finally blocks.
 */
package app.download;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SimpleDownloader {

    /**
     * Both callbacks have empty bodies, so a subclass overrides only the ones it needs.
     */
    public static abstract class SimpleProgressCallback {
        public void onComplete() {};
        public void onProgress(int downloaded, int total) {};
    }

    public void copyFromAssets(Context context, String assetFileName, String destPath, final SimpleProgressCallback callback) throws IOException {
        try {
            if (context == null) {
                throw new RuntimeException("context can not be null");
            }
            InputStream inputStream = context.getAssets().open(assetFileName);
            // Only an estimate under the InputStream contract, so the final byte count can differ
            // from this total.
            final int total = inputStream.available();

            FileOutputStream outputStream = null;
            try {
            outputStream = new FileOutputStream(destPath);

            byte[] buffer = new byte[4096];
            int bytesRead;
            int downloaded = 0;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                downloaded += bytesRead;
                final int progress = downloaded;
                // Progress goes through the main looper while completion runs directly on this
                // thread, so onComplete can run before queued onProgress calls have run.
                TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onProgress(progress, total);
                        }
                    }
                });
            }

            } finally {
                try {
                    // The nested finally closes the output stream even when closing the input
                    // throws.
                    inputStream.close();
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
            // Completion is reported on this thread, as downloadToFile does, so the caller's
            // rename and unzip stay off the main thread.
            if (callback != null) {
                callback.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown unchanged, including the RuntimeException for a null context.
            throw e;
        }
    }

    public void downloadToFile(String urlString, String destPath, final SimpleProgressCallback callback) throws IOException {
        // The URL is used as given; spaces are not encoded.
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        //关闭自动解压
        conn.setRequestProperty("Accept-Encoding", "identity");

        conn.setDoInput(true);

        try {
            final int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // -1 when the server sends no length, passed through as the total.
                final int total = conn.getContentLength(); // 获取文件总大小

                InputStream inputStream = conn.getInputStream();
                FileOutputStream outputStream = null;
                try {
                outputStream = new FileOutputStream(destPath);

                byte[] buffer = new byte[4096];
                int bytesRead;
                int downloaded = 0;

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                    downloaded += bytesRead;
                    final int  progress = downloaded;
                    if (callback != null) {
                        // Runs directly on the downloading thread, once per chunk.
                        callback.onProgress(progress, total);
                    }
                }

                // 下载完毕，通知完成
                if (callback != null) {
                    callback.onComplete();
                }

                } finally {
                    try {
                        inputStream.close();
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                }

            } else {
                // Any status other than 200 becomes a RuntimeException carrying the code as its
                // message.
                throw new RuntimeException(String.valueOf(code));
            }
        }catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }
}
