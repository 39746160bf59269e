/*
 * Downloads one URL to a local file on a background thread and reports progress and the outcome
 * through a DownloadCallback. start2 stores the URL and path and starts a thread that runs run.
 * run calls download, then posts onDownloadFinished through handler. Progress percentages are
 * posted through the same handler as each chunk arrives. cancel can be called from another thread
 * to disconnect the open connection, which makes the read fail into the catch block.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import android.os.Handler;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask implements Runnable {
    HttpURLConnection connection;
    private DownloadCallback callback;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the task must be created on
     * a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();
    private String[] params;

    public void cancel() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public interface DownloadCallback {
        public void onComplete(Object result);

        public void onFailure();

        public void onProgress(Integer... progresses);
    }

    private int lastRead = 0;
    private long totalBytes = 0;
    private int contentLength = 0;

    /**
     * Returns true only when a target path was given, the server reported a non-zero length and
     * exactly that many bytes were read. A 10000-byte body read fully yields true, while a
     * response whose getContentLength is -1 yields false. Any exception, including the one thrown
     * for a non-200 status, calls onFailure directly on the worker thread, and run still posts
     * onComplete(false) afterwards.
     */
    protected boolean download() {
        try {
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            contentLength = connection.getContentLength();
            Log.i("mag", "lenght:" + contentLength);
            InputStream fin = connection.getInputStream();

            FileOutputStream fileOutput = new FileOutputStream(params[1]);
            Log.i("mag", "AsyncDownloadFileLoad   doInBackground   URL params[0]:" + params[0] + "  file params[1]:" + params[1]);
            byte[] buffer = new byte[4096];

            while ((lastRead = fin.read(buffer)) != -1) {
                totalBytes += lastRead;
                Log.i("mag", "total:" + totalBytes);
                handler.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable reads totalBytes when it runs, not when it was posted; 4096 of
                    // 10000 bytes gives 4096 * 100 / 10000 = 40.
                    int percent = (int) (totalBytes * 100 / contentLength);
                    onProgress(percent);
                }
                });
                fileOutput.write(buffer, 0, lastRead);
            }
            fin.close();
            fileOutput.close();
        } else {
                throw new RuntimeException(connection.getResponseCode() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }

        if (params[1] != null && contentLength != 0 && contentLength == totalBytes) {
            return true;
        }
        return false;
    }

    /**
     * params[0] is the URL and params[1] the destination file path.
     */
    public void start2(String... urls) {
        this.params = urls;
        new Thread(this).start();
    }

    protected void onDownloadFinished(boolean param1) {
        if (callback != null) {
            callback.onComplete(param1);
        }
    }

    protected void onProgress(Integer... progresses) {
        if (callback != null) {
            callback.onProgress(progresses);
            Log.d("mag", "values=" + progresses[0]);
        }
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

	@Override
	public void run() {
		final boolean r = download();
        handler.post(new Runnable() {
            public void run() {
                onDownloadFinished(r);
            }
        });
	}


}
