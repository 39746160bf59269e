/*
 * Copies an asset or downloads a URL into a file in 4096-byte chunks, reporting cumulative
 * progress and then completion through ProgressCallback. Asset copies post their callbacks to the
 * main looper via TaskExecutors.MainThreadExecutor. Downloads post to mainHandler, which is bound
 * to the looper of the thread that built the downloader. The byte copying in both methods runs on
 * the calling thread, and failures are rethrown after being printed; setCacheDir separately
 * creates a directory.
 */
package app.download;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileDownloader {
    private ExecutorService executor = Executors.newFixedThreadPool(5); // 创建线程池
    private String cacheDir; // 缓存目录
    /**
     * Bound to the creating thread's Looper; building a FileDownloader on a thread without one
     * throws.
     */
    private final Handler mainHandler = new Handler();
    private String cachePrefix = "cache_";
    private String logTag = "AsyncImageLoader";

    /**
     * onProgress gets bytes written so far and the total after each chunk; onComplete follows once
     * after the last chunk.
     */
    public abstract static class ProgressCallback {
        public abstract void onProgress(int downloaded, int total);
        public abstract void onComplete();
    }

    public void copyFromAssets(Context context, String assetFileName, String destPath, final  ProgressCallback callback) throws IOException {
        try {
            if (context == null) {
                throw new RuntimeException("context can not be null");
            }
            InputStream inputStream = context.getAssets().open(assetFileName);
            // InputStream defines available only as an estimate of bytes readable without
            // blocking, so the final count can differ from this total.
            final int total = inputStream.available(); // 获取文件总大小

            FileOutputStream outputStream = new FileOutputStream(destPath);

            byte[] buffer = new byte[4096];
            int bytesRead;
            int downloaded = 0;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                downloaded += bytesRead;
               // The running count is copied into a final local because the runnable runs later; a
               // 10000-byte asset reports 4096, 8192, then 10000.
               final int  progress = downloaded;
                TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onProgress(progress, total); // 每次更新进度
                        }
                    }
                });
            }

            // 下载完毕，通知完成
            TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });

            inputStream.close();
            outputStream.close();
        } catch (Throwable e) {
            e.printStackTrace();
            // Rethrown unchanged, including the RuntimeException for a null context, so the caller
            // sees the original failure.
            throw e;
        }
    }

    public void downloadToFile(String urlString, final String destPath, final  ProgressCallback callback) throws IOException {
        // Only spaces are encoded, so "a b.zip" becomes "a%20b.zip".
        urlString = urlString.replace(" ", "%20");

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
                // getContentLength returns -1 when the server sends no length, and that value is
                // passed through as the total.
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
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onProgress(progress, total); // 每次更新进度
                            }
                        }
                    });
                }

                // 下载完毕，通知完成
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });

                } finally {
                    // The nested finally closes the output stream even when closing the input
                    // throws.
                    try {
                        inputStream.close();
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                }

            } else {
                // Any status other than 200, such as 404, becomes a RuntimeException whose message
                // is the code, rethrown by the catch below.
                throw new RuntimeException(String.valueOf(code));
            }
        }catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 设置缓存目录
     *
     * @param cacheDir 缓存目录路径
     */
    public void setCacheDir(String cacheDir) {
        // Only paths ending in a slash are accepted: "/x/cache/" is stored, "/x/cache" is ignored
        // and the previous cacheDir stays.
        if (!cacheDir.endsWith("/")) {
            return;
        }

        this.cacheDir = cacheDir;
        // 确保缓存目录存在
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
