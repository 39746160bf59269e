/*
 * Loads the group list for CutEffectManager on a pool thread. It parses the cached JSON when
 * CutoutLayer.needsDownload returns false. Otherwise it issues a request whose result comes back
 * through OnlineFetchCallback.
 */
package app.download;

import android.content.Context;

import org.json.JSONObject;

class OnlineEffectFetchTask implements Runnable {

    final  CutEffectManager manager;

    final Context context;

    OnlineEffectFetchTask(CutEffectManager cutEffectManager, Context context) {
        this.manager = cutEffectManager;
        this.context = context;
    }

    public void run() {
        // Each run gets its own layer and callback, so overlapping loads do not share state here.
        CutoutLayer cutoutLayer = new CutoutLayer(context);
        cutoutLayer.setCallback(new OnlineFetchCallback(this, cutoutLayer));
        boolean hasError = cutoutLayer.needsDownload(context, "https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting");
        if (!hasError) {
            String json = cutoutLayer.readCachedJson("https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting");
            // Parsing happens on this pool thread; only the LiveData updates go through the
            // manager's handler.
            manager.parseGroups(json, context);
        } else {
            try {
                JSONObject error = new JSONObject();
                error.put("statue", 2);
                error.put("package", "com.example.photoapp");
                // Sent as seconds, so 123456789 ms becomes 123456.
                error.put("ts", System.currentTimeMillis() / 1000);
                // The request's third argument is 1 when a cached copy exists and 0 when none
                // does.
                boolean hasCache = cutoutLayer.hasCache(context, "https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting");
                if (hasCache) {
                    cutoutLayer.requestJson("https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting", error, 1);
                } else {
                    cutoutLayer.requestJson("https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting", error, 0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Clears in place, so lists returned earlier by getMaterials empty too; observers
                // are not notified, but the group list is republished on the handler.
                manager.materialList.clear();
                manager.mainHandler.post(new RefreshOnFailRunnable(this));
            }

        }
    }
}
