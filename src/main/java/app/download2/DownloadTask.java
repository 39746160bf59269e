/*
 * Runnable that fetches one task's file into tempPath, either from the url or by copying the asset
 * that url names. It then renames the file to savePath and unzips it into unzipDir when one is
 * given. SimpleDownloader reports progress and completion through progressListener, and onComplete
 * triggers completeFile. Because asyncCallbacks is true, every listener event is posted to the
 * main thread. Status 19, and 17 for a failed fetch, are set on the worker thread, while
 * completeFile sets 18 or 17 inside the posted event after the listener has run.
 */
package app.download2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.download.SimpleDownloader;
import app.download.TaskExecutors;
import zip.ZipUtil;

public class DownloadTask implements Runnable {
    private DownloadManager.TaskInfo task;
    private String tempPath;
    private String savePath;
    private String url;
    private Context context;
    private boolean unzip = false;
    private String unzipDir;

    public DownloadTask(Context context, DownloadManager.TaskInfo task, String url, String tempPath, String savePath, boolean unzip, String unzipDir) {
        this.task = task;
        this.tempPath = tempPath;
        this.savePath = savePath;
        this.url = url;
        this.context = context;
        this.unzip = unzip;
        this.unzipDir = unzipDir;
    }

    /**
     * Nothing in this class changes it, so every event goes through MainThreadExecutor.
     */
    private boolean asyncCallbacks = true;

    /**
     * Runs after the fetch completes; any Throwable from the rename or the unzip is reported as
     * failure.
     */
    private void completeFile() {
        try {
            new File(this.tempPath).renameTo(new File(this.savePath));
            // Unzipping happens only when a folder to unzip into is given. An empty or null one
            // skips it even if unzip is true.
            if (unzip && !TextUtils.isEmpty(unzipDir)) {
                ZipUtil.unzip(savePath, unzipDir);
            }
            if (asyncCallbacks) {
                TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // notifySuccess also removes the task from DownloadManager's map, so
                        // setting 18 afterwards only affects code that still holds this TaskInfo.
                        if (DownloadTask.this.task.getListener() != null) {
                            DownloadTask.this.task.getListener().notifySuccess(DownloadTask.this.task);
                        }
                        DownloadTask.this.task.setStatus(18);
                    }
                });
                return;
            }
            if (this.task.getListener() != null) {
                this.task.getListener().notifySuccess(this.task);
            }
            this.task.setStatus(18);
        } catch (Throwable e) {
            if (asyncCallbacks) {
                TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (DownloadTask.this.task.getListener() != null) {
                            DownloadTask.this.task.getListener().notifyFailure(DownloadTask.this.task);
                        }
                        DownloadTask.this.task.setStatus(17);
                    }
                });
                return;
            }
            if (this.task.getListener() != null) {
                this.task.getListener().notifyFailure(this.task);
            }
            this.task.setStatus(17);
        }
    }

    @Override
    public void run() {
        // All three strings must be non-empty; otherwise failure is reported, and only if the task
        // has a listener, with the status left as it was.
        if ((!TextUtils.isEmpty(this.savePath)) && (!TextUtils.isEmpty(this.url)) && (!TextUtils.isEmpty(this.tempPath))) {
            try {
                // The task is marked running before the start event, so isDownloading returns true
                // from here on.
                this.task.setStatus(19);

                if (asyncCallbacks) {
                    TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (DownloadTask.this.task.getListener() != null) {
                                DownloadTask.this.task.getListener().notifyStart(DownloadTask.this.task);
                            }
                        }
                    });
                } else {
                    if (this.task.getListener() != null) {
                        this.task.getListener().notifyStart(this.task);
                    }
                }
                SimpleDownloader downloader = new SimpleDownloader();
                // Type 20 downloads the url; type 21 treats the url as an asset path and copies
                // it; any other type reports failure without fetching.
                if (this.task.getType() == 20) {
                    downloader.downloadToFile(this.url, this.tempPath, this.progressListener);
                } else if (this.task.getType() == 21) {
                    downloader.copyFromAssets(this.context, this.url, this.tempPath, this.progressListener);
                } else {
                    if (asyncCallbacks) {
                        TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (DownloadTask.this.task.getListener() != null) {
                                    DownloadTask.this.task.getListener().notifyFailure(DownloadTask.this.task);
                                }
                            }
                        });
                    } else {
                        if (this.task.getListener() != null) {
                            this.task.getListener().notifyFailure(this.task);
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure of the fetch itself: status 17 is set below on the worker thread,
                // possibly before the posted failure event runs.
                e.printStackTrace();
                if (asyncCallbacks) {
                    TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (DownloadTask.this.task.getListener() != null) {
                                DownloadTask.this.task.getListener().notifyFailure(DownloadTask.this.task);
                            }
                        }
                    });
                } else {
                    if (this.task.getListener() != null) {
                        this.task.getListener().notifyFailure(this.task);
                    }
                }
                this.task.setStatus(17);
            }
        } else if ((this.task != null) && (this.task.getListener() != null)) {
            if (asyncCallbacks) {
                TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadTask.this.task.getListener().notifyFailure(DownloadTask.this.task);
                    }
                });
            } else {
                this.task.getListener().notifyFailure(this.task);
            }
        }
    }

    /**
     * The field initializer runs before the constructor body, which works because task is read
     * only when the callbacks fire. onComplete runs completeFile on whatever thread the downloader
     * calls it from.
     */
    private SimpleDownloader.SimpleProgressCallback progressListener = new SimpleDownloader.SimpleProgressCallback() {
        @Override
        public void onProgress(final int current, final int total) {
            super.onProgress(current, total);
            if (asyncCallbacks) {
                TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (DownloadTask.this.task.getListener() != null) {
                            DownloadTask.this.task.getListener().notifyProgress(DownloadTask.this.task, current, total);
                        }
                    }
                });
            } else {
                if (DownloadTask.this.task.getListener() != null) {
                    DownloadTask.this.task.getListener().notifyProgress(DownloadTask.this.task, current, total);
                }
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // completeFile renames and unzips the file, then posts success or failure.
            completeFile();
        }
    };
}
