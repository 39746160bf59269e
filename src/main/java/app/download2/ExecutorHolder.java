/*
 * Wraps one DownloadCallback and forwards task events to it only when the callback's data is a
 * String equal to the task's key. A callback whose data was reset for another url therefore
 * ignores this task. Success and failure are final: the callback is dropped and the task is
 * removed from DownloadManager's map, so any later event is ignored. Start and progress leave both
 * in place. All holders lock on the ExecutorHolder class, so notifications for every task are
 * serialized.
 */
package app.download2;

import android.text.TextUtils;

public class ExecutorHolder{


    private DownloadCallback callback;

    public ExecutorHolder(DownloadCallback callback) {
        this.callback = callback;
    }

    public void notifySuccess(DownloadManager.TaskInfo task) {
        synchronized (ExecutorHolder.class) {
            if ((this.callback != null) && ((this.callback.getData() instanceof String)) &&
                    (TextUtils.equals(task.getKey(), (String) this.callback.getData()))) {
                this.callback.onSuccess();
                this.callback = null;
                // An error while removing the task is only printed, and the callback stays
                // dropped.
                try {
                    DownloadManager.getInstance().getTasks().remove(task.getKey());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return;
        }
    }

    public void notifyFailure(DownloadManager.TaskInfo task) {
        synchronized (ExecutorHolder.class) {
            if ((this.callback != null) && ((this.callback.getData() instanceof String)) &&
                    (TextUtils.equals(task.getKey(), (String) this.callback.getData()))) {
                this.callback.onFailure();
                this.callback = null;
                try {
                    DownloadManager.getInstance().getTasks().remove(task.getKey());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return;
        }
    }

    public void notifyProgress(DownloadManager.TaskInfo task, int current, int total) {
        synchronized (ExecutorHolder.class) {
            // Progress keeps the callback, so it can receive many updates before the final event.
            if ((this.callback != null) && ((this.callback.getData() instanceof String)) &&
                    (TextUtils.equals(task.getKey(), (String) this.callback.getData()))) {
                this.callback.onProgress(current, total);
            }
            return;
        }
    }

    public void notifyStart(DownloadManager.TaskInfo task) {
        synchronized (ExecutorHolder.class) {
            if ((this.callback != null) && ((this.callback.getData() instanceof String)) &&
                    (TextUtils.equals(task.getKey(), (String) this.callback.getData()))) {
                this.callback.onStart();
            }
            return;
        }
    }
}
