/*
 * Republishes the manager's group list through groupLiveData on its handler after a callback
 * reports a data error.
 */
package app.download;

class RefreshOnErrorRunnable implements Runnable {

    final  OnlineFetchCallback callback;

    RefreshOnErrorRunnable(OnlineFetchCallback onlineFetchCallback) {
        this.callback = onlineFetchCallback;
    }

    public void run() {
        callback.task.manager.groupLiveData.setValue(callback.task.manager.groupList);
    }
}
