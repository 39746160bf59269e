/*
 * Process-wide registry of download and asset-copy tasks, keyed by the MD5 hex of their url.
 * download creates a TaskInfo with an ExecutorHolder around the caller's callback, stores it in
 * tasks and hands a DownloadTask to the shared executor. The callback's data is set to the same
 * key, which lets ExecutorHolder match events to it. attach lets a new callback take over a task
 * already registered for a url. ExecutorHolder removes the task from tasks once it delivers
 * success or failure.
 */
package app.download2;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import app.download.TaskExecutors;

public class DownloadManager {
    private static DownloadManager instance = null;
    private Map<String, DownloadManager.TaskInfo> tasks = new HashMap();

    /**
     * The instance is created lazily, with a double-checked lock on the class.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the 32-character hex MD5 of the string's bytes in the platform default charset; if
     * MD5 is unavailable, the decimal hashCode is used instead.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            String str = toHex(digest.digest());
            return str;
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking maps a negative byte into 0..255, so -1 becomes ff, and one-digit values are
            // zero-padded, so 10 becomes 0a.
            String str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() == 1) {
                builder.append('0');
            }
            builder.append(str);
        }
        return builder.toString();
    }

    /**
     * The callback's data is set even when no task exists for the url. If a task does exist, its
     * listener is replaced, so the previous callback stops receiving events.
     */
    public void attach(DownloadCallback callback, String url) {
        if (callback != null && !TextUtils.isEmpty(url)) {
            callback.setData(md5(url));
            TaskInfo taskInfo = (TaskInfo) tasks.get(md5(url));
            if (taskInfo != null) {
                taskInfo.setListener(new ExecutorHolder(callback));
            }
        }
    }

    public Map<String, DownloadManager.TaskInfo> getTasks() {
        return this.tasks;
    }

    public boolean isDownloading(String url) {
        // True only while a task for this url is registered with status 19, the running state.
        return (url != null) && (this.tasks.get(md5(url)) != null) && (((DownloadManager.TaskInfo) this.tasks.get(md5(url))).getStatus() == 19);
    }

    public void download(boolean isDownload, Context context, String url, String tempPath, String savePath,
                         String unzipDir, DownloadCallback callback) {

        // An empty url returns without calling the callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String key = md5(url);
        if (callback != null) {
            callback.setData(key);
        }

        // put below overwrites any task already registered under the same key.
        DownloadManager.TaskInfo task = new TaskInfo(key);
        task.setListener(new ExecutorHolder(callback));

        // 20: download from the url, 21: copy from assets
        if (isDownload)
            task.setType(20);
        else
            task.setType(21);

        tasks.put(key, task);

        // Unzip is always passed as true, so unzipping depends only on unzipDir being
        // non-empty.
        TaskExecutors.getExecutor()
                .execute(new DownloadTask(context.getApplicationContext(), task, url,
                        tempPath, savePath, true, unzipDir));

    }

    /**
     * Mutable state of one task: its key, the holder that forwards its events, its status, and
     * whether it downloads or copies.
     */
    public static class TaskInfo {
        private String key;
        private ExecutorHolder listener;
        // 17: failed, 18: finished, 19: running
        private int status = 17;
        /**
         * Defaults to 20, a url download, until download sets it.
         */
        private int type = 20;

        public TaskInfo(String key) {
            this.key = key;
        }

        public ExecutorHolder getListener() {
            return this.listener;
        }

        public int getStatus() {
            return this.status;
        }

        public int getType() {
            return this.type;
        }

        public String getKey() {
            return this.key;
        }

        public void setListener(ExecutorHolder listener) {
            this.listener = listener;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
