package app.download;

/**
 * Receives the layer's result for one fetch task and passes it to the shared manager.
 */
class OnlineFetchCallback implements CutoutLayer.UrlDataCallback {

    final  OnlineEffectFetchTask task;

    final  CutoutLayer layer;

    OnlineFetchCallback(OnlineEffectFetchTask onlineEffectFetchTask, CutoutLayer cutoutLayer) {
        this.task = onlineEffectFetchTask;
        this.layer = cutoutLayer;
    }

    @Override
    public void dataError() {
        // Clears in place, so lists returned earlier by getGroups empty too, then republishes and
        // notifies observers.
        task.manager.groupList.clear();
        task.manager.mainHandler.post(new RefreshOnErrorRunnable(this));
        task.manager.setChanged();
        task.manager.notifyObservers();
    }

    @Override
    public void jsonDown(String json) {
        // The one-day expiry of 86400000 ms is set before parsing so that parseGroups' failure
        // paths can reset it to 0.
        CutoutLayer.setCacheExpiry(task.context, "https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting",86400000L);
        task.manager.parseGroups(json, task.context);
    }
}
