/*
 * Loads and shows banner ads for one named placement by trying a waterfall of ad units. load
 * fetches the placement's levels on a background executor, turns each level into a banner through
 * AdAdapterFactory and queues them. LoadListener then tries them in order until one loads, and
 * that banner is kept in currentAd. show2 either shows currentAd at once or starts or waits for a
 * load, polling every 300 ms until a banner arrives or the timeout passes. The flags loading and
 * loaded, currentAd and the queue are shared by all these paths without any locking.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ads.AdLevelConfig;
import app.ads.AdRevenueTracker;
import app.ads.ConfigCallback;
import app.download.TaskExecutors;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class AdManager {
    /**
     * Holds one manager per placement string; getInstance creates it on first request and returns
     * the same object afterwards, and no entry is removed here.
     */
    private static HashMap instances = new HashMap();
    private String placement;
    private boolean verbose = false;
    /**
     * Application context captured by load and used to show toasts.
     */
    private Context context;

    /**
     * Banner that finished loading and is waiting to be shown; it is cleared when shown, when a
     * show ends, or when the whole waterfall fails.
     */
    AdBanner currentAd = null;
    /**
     * True from the start of a config fetch or load until the waterfall succeeds or runs out, or a
     * show finishes; while it is set, load returns at once.
     */
    boolean loading = false;
    boolean loaded = false;
    /**
     * Counts the fallback units tried after the first one in the current waterfall; it is reset to
     * 0 whenever a waterfall starts.
     */
    int attempts = 0;

    /**
     * Banners not yet tried. Units left over after a success stay queued, so the next load resumes
     * from the following unit instead of fetching configs again.
     */
    Queue<AdBanner> pendingQueue = new LinkedList();

    private AdManager(String placement) {
        this.placement = placement;

    }

    public static AdManager getInstance(String placement) {
        if (instances.get(placement) == null) {
            AdManager manager = new AdManager(placement);
            instances.put(placement, manager);
        }
        return (AdManager) instances.get(placement);
    }

    /**
     * Each attempt gets its own listener. A failure passes the same activity and LoadCallback to a
     * new listener for the next queued banner, which is how the chain moves forward.
     */
    class LoadListener implements AdBanner.BannerLoadCallback {
        Activity activity;
        LoadCallback callback;

        /**
         * The callback is notified once the waterfall finishes, whether a banner loaded or all
         * failed.
         */
        public LoadListener(Activity activity, LoadCallback callback){
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onLoaded(AdBanner ad) {
            // State is set before the toast and the callback, so a callback that calls show2 finds
            // loaded true and currentAd set and takes the immediate-show branch.
            loaded = true;
            loading = false;

            currentAd = ad;
            if (verbose || AdRevenueTracker.isAdsEnabled()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Toast.makeText(context, placement + ":" + ad.adUnitId + ": loaded", Toast.LENGTH_SHORT).show();
                        } catch (Exception e){

                        }
                    }
                });
            }
            // Drops the activity reference once this attempt has finished.
            activity = null;
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onLoadFailed(AdBanner failed, int errorCode) {
            // The failed banner is discarded and the next unit is taken. Example: with levels A,
            // B, C, load starts A and leaves B, C queued; A fails, so B starts (attempts 1); B
            // fails, so C starts (attempts 2); C fails with the queue empty, which resets state
            // and calls onFinished.
            AdBanner ad = pendingQueue.poll();
            if (ad != null){
                attempts++;
                if (verbose || AdRevenueTracker.isAdsEnabled()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(context, placement + ":" + ad.adUnitId + ": start load", Toast.LENGTH_SHORT).show();
                            } catch (Exception e){

                            }
                        }
                    });
                }
                ad.load(activity, new LoadListener(activity, callback));
            } else {
                if (verbose || AdRevenueTracker.isAdsEnabled()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(context, placement + ":" + failed.adUnitId + ": load fail", Toast.LENGTH_SHORT).show();
                            } catch (Exception e){

                            }
                        }
                    });
                }
                // Every unit failed and the queue is now empty, so clearing the flags makes the
                // next load fetch configs again.
                currentAd = null;
                loaded = false;
                loading = false;
                activity = null;
                if (callback != null) {
                    callback.onFinished();
                }
            }



        }
    }

    public interface LoadCallback {
        void onFinished();
    }

    /**
     * Builds the AdLevelConfig for this placement off the main thread and delivers its picked
     * level list to the callback on the main looper, where the waterfall is then built.
     */
    void fetchConfigs(Context context, ConfigCallback callback){

        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AdLevelConfig configs = AdLevelConfig.fromRemoteConfig(context, placement);
                List<AdLevelConfig.Level> level = configs.pickLevel();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onConfigLoaded(level);
                        }
                    }
                });
            }
        });
    }

    /**
     * A call while loading returns without ever notifying its callback. A call with a banner
     * already waiting notifies it at once. Otherwise the waterfall is rebuilt from fresh configs
     * when the queue is empty, or resumed from the leftover units.
     */
    public void load(Activity activity, LoadCallback callback) {
        if (loading) {
            return;
        }
        if (loaded && currentAd != null) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        // Set before any load starts, because the toast runnables read it.
        context = activity.getApplicationContext();

        if (pendingQueue == null || pendingQueue.size() == 0) {
            loading = true;
            fetchConfigs(activity.getApplicationContext(), new ConfigCallback() {
                @Override
                public void onConfigLoaded(List<AdLevelConfig.Level> levels) {
                    // A null or empty level list resets loading to false and loads nothing, so the
                    // next call fetches again.
                    if (levels != null && levels.size() > 0) {
                        // Levels are queued in list order, so the order returned by pickLevel is
                        // the order in which units are tried.
                        for (int i = 0; i < levels.size(); ++i) {
                            AdLevelConfig.Level level = (AdLevelConfig.Level) levels.get(i);
                            AdBanner banner = AdAdapterFactory.create(activity.getApplicationContext(), level.getType(), level.getId());
                            pendingQueue.add(banner);
                        }
                        // This cannot be null, because each level added a new banner to the queue.
                        AdBanner ad = pendingQueue.poll();

                        // This is already set before the fetch, so a load call made during the
                        // fetch returns early.
                        loading = true;
                        attempts = 0;
                        if (verbose || AdRevenueTracker.isAdsEnabled()) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(context, placement + ":" + ad.adUnitId + ": start load", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e){

                                    }
                                }
                            });
                        }
                        ad.load(activity, new LoadListener(activity, callback));
                        // on failure the listener tries the next queued banner
                    } else {
                        loading = false;
                    }
                }
            });
        } else {
            // start loading
            loadNext(activity, callback);
        }

    }

    /**
     * Resumes the waterfall from banners left over after an earlier success. load calls it only
     * with a non-empty queue, and the size check returns without changing any state.
     */
    private void loadNext(Activity activity, LoadCallback callback){


        if (pendingQueue.size() == 0){
            return;
        }

        // Resetting attempts makes the count start over for this resumed waterfall.
        loading = true;
        attempts = 0;
        AdBanner ad = pendingQueue.poll();
        if (verbose || AdRevenueTracker.isAdsEnabled()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(context, placement + ":" + ad.adUnitId + ": start load", Toast.LENGTH_SHORT).show();
                    } catch (Exception e){

                    }
                }
            });
        }
        ad.load(activity, new LoadListener(activity, callback));
    }

    /**
     * Turns banner show results into ShowCallback calls and clears the manager's ad state after
     * every outcome.
     */
    class DisplayCallbackAdapter implements AdBanner.BannerShowCallback {
        ShowCallback callback;
        public DisplayCallbackAdapter(ShowCallback callback){
            this.callback = callback;

        }

        @Override
        public void onShown(AdBanner ad) {
            if (this.callback != null){
                this.callback.onShown(ad);
            }
            // After a show the manager holds no ad; clearing loading lets the next load call run.
            currentAd = null;
            loaded = false;
            loading = false;
        }

        @Override
        public void onShowFailed(AdBanner ad) {
            if (this.callback != null){
                // showFail receives 0 for a banner's own show failure and -1 for a timeout.
                this.callback.showFail(0);
            }
            currentAd = null;
            loaded = false;
            loading = false;
        }

        /**
         * Unlike the other two paths, loading is left as it is, so a waterfall still in flight
         * keeps running and later load calls return early until it ends.
         */
        public void onTimeout() {
            if (this.callback != null){
                this.callback.showFail(-1);
            }
            currentAd = null;
            loaded = false;
        }
    }

    /**
     * reloadAd is called whenever no banner is ready, just before the manager waits for a load in
     * progress or starts a new one.
     */
    public interface ShowCallback {
        void onShown(AdBanner ad);
        void showFail(int timeout);
        void reloadAd();
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so show2 must run on a thread
     * with a Looper. Each helper serves a single show2 call.
     */
    class ShowHelper {
        DisplayCallbackAdapter callback;
        Handler handler = new Handler();
        /**
         * Polling time counted in 300 ms steps rather than measured.
         */
        long elapsedMs;
        public ShowHelper(){
        }

        /**
         * Adds 300 ms before each post. Example with timeoutMs 1000: the checks run at 300, 600
         * and 900 ms, each rescheduling while no ad is present, and the check at 1200 ms (1200 >=
         * 1000) reports the timeout. The wait therefore ends at the first multiple of 300 that is
         * not below the timeout.
         */
        private void scheduleShow(final Activity activity, final long timeoutMs, final ViewGroup viewGroup, final DisplayCallbackAdapter adapter){
            elapsedMs +=300;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Keep polling while no ad is loaded yet and there is still time
                    if (elapsedMs < timeoutMs && currentAd == null) {
                        // Polling keys only on currentAd, which onLoaded sets together with
                        // loaded.
                        scheduleShow(activity, timeoutMs, viewGroup, adapter);

                    } else if (elapsedMs >= timeoutMs && currentAd == null){
                        // don't show(); FAIL
                        if (adapter != null) {
                            adapter.onTimeout();
                        }
                    }
                    else if (currentAd != null) {
                        if (currentAd != null && (verbose || AdRevenueTracker.isAdsEnabled())) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(context, placement + ":" + currentAd.adUnitId + ": show", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e){

                                    }
                                }
                            });
                        }
                        // Shows the banner that arrived during polling, then clears currentAd so
                        // the same banner is not shown a second time.
                        currentAd.show(activity, viewGroup, adapter);
                        currentAd = null;
                    }
                }
            }, 300);
        }

        /**
         * Resets the counter and wraps the caller's callback, then picks one of three paths: wait
         * for a load in progress, show a ready banner now, or start a load and wait.
         */
        public void show3(Activity activity, long timeoutMs, ViewGroup viewGroup, ShowCallback callback){
            elapsedMs = 0;
            this.callback = new DisplayCallbackAdapter(callback);
            if (loading){
                if (callback != null) {
                    callback.reloadAd(); // reload ad if needed
                }
                if (timeoutMs > 0){
                    scheduleShow(activity, timeoutMs, viewGroup, this.callback);
                }

            } else if (currentAd != null && loaded) {
                if (currentAd != null && (verbose || AdRevenueTracker.isAdsEnabled())) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(context, placement + ":" + currentAd.adUnitId + ": show", Toast.LENGTH_SHORT).show();
                            } catch (Exception e){

                            }
                        }
                    });
                }
                // A ready banner is shown without any polling, so the callback is driven only by
                // the banner's own show result.
                currentAd.show(activity, viewGroup, this.callback);
                currentAd = null;
            } else {
                if (callback != null) {
                    callback.reloadAd(); // reload ad if needed
                }
                // The load gets a null callback; its completion is seen only through the poll
                // watching currentAd.
                load(activity, null);
                // With timeoutMs zero or below, nothing waits for the load, so the callback only
                // receives reloadAd.
                if (timeoutMs > 0){
                    scheduleShow(activity, timeoutMs, viewGroup, this.callback);
                }
            }
        }
    }

    /**
     * Each call uses a fresh helper, so concurrent calls poll on their own, and whichever finds
     * currentAd first shows it.
     */
    public void show2(Activity activity, final long timeoutMs, ViewGroup viewGroup, ShowCallback callback) {
        ShowHelper helper = new ShowHelper();
        helper.show3(activity, timeoutMs,viewGroup, callback);
    }


}
