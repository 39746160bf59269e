/*
 * Republishes the manager's group list through groupLiveData on its handler when a fetch request
 * throws.
 */
package app.download;

class RefreshOnFailRunnable implements Runnable {

    final  OnlineEffectFetchTask task;

    RefreshOnFailRunnable(OnlineEffectFetchTask onlineEffectFetchTask) {
        this.task = onlineEffectFetchTask;
    }

    public void run() {
        task.manager.groupLiveData.setValue(task.manager.groupList);
    }
}
