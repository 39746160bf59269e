/*
 * Runs rewarded ads per placement string, with one manager per placement. It keeps a waterfall of
 * providers built from remote config, loads them one at a time until one succeeds, and shows that
 * ready ad on request. LoadQueue fills preloadedAds on the first load, copies it into a queue and
 * polls the providers in order, moving on to the next one after each load failure; the first
 * success becomes readyAd. AdShower shows readyAd at once or, while a load runs or none is ready,
 * polls every 300 ms until one appears or the timeout passes. readyAd is cleared when a show ends
 * or fails, so the next showAd starts a new load.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garnobex.ai.utis.FlurryEventUtils;
import app.download.TaskExecutors;

import app.ads.AdLevelConfig;
import app.ads.AdRevenueTracker;
import app.ads.ConfigCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RewardAdManager {

    /**
     * Passed to onFailed when loadNext runs out of providers, either because every one failed or
     * because every one reported isLoaded false.
     */
    static public int noAdErrorCode = 1382;
    /**
     * Passed to onFailed when config yields no enabled providers, so nothing is queued.
     */
    static public int emptyQueueErrorCode = 870;

    /**
     * Maps each placement string to its single manager; entries are never removed.
     */
    private static HashMap instances =  new HashMap();
    private Context context;
    /**
     * Set by setShowBlocked and reset to false at the start of every show. While it is true,
     * polling stops and a ready ad is not shown.
     */
    private boolean showBlocked;
    private String placement;
    private boolean debug = false;
    private boolean toastEnabled = false;
    /**
     * Read only together with debug; when both are true, showAd always takes the polling path,
     * even if an ad is ready.
     */
    private boolean waitForLoad = false;



    private RewardAdManager(String placement)
    {
        this.placement = placement;
    }

    /**
     * Creates the manager on the first call for a placement and returns that same manager on later
     * calls.
     */
    public static RewardAdManager getInstance(String placement)
    {
        RewardAdManager instance = (RewardAdManager)instances.get(placement);
        if(instance == null)
        {
            RewardAdManager redeemAdManager = new RewardAdManager(placement);
            instances.put(placement,redeemAdManager);
            instance = (RewardAdManager)instances.get(placement);
        }
        return  instance;
    }

    public interface LoadListener {
        void onLoading();

        void onLoaded();

        void onCached();

        void onFailed(int code);
    }

    public interface ShowListener {
        void reloadAd();

        void onAdColse();

        void onAdTimeOut();

        void onAdEarn();

        void showSucc();

        void showFail(int code);
    }


    /**
     * Providers built from config on the first load and reused by later loads. The list is never
     * cleared, so config is fetched again only while the list is empty.
     */
    private List<AdLoader> preloadedAds = new ArrayList<>();
    /**
     * The provider that finished loading and is waiting to be shown; null means nothing is ready.
     */
    private AdLoader readyAd;
    /**
     * The provider currently being loaded. Callbacks and toasts read it, so it must point at the
     * provider whose result is pending.
     */
    private AdLoader loadingAd;

    public void loadAd(Activity activity, LoadListener listener) {
        loader.load(activity, listener);
    }

    LoadQueue loader = new LoadQueue();

    class LoadQueue {
        private boolean loading = false;
        private boolean adLoaded = false;
        Queue<AdLoader> pendingQueue = new LinkedList<>();
        Activity pendingActivity;

        /**
         * Has three outcomes: a ready ad is reported at once, a running load is reported as
         * loading, and otherwise a fresh round resets the state and queues providers from the
         * cache or, on first use, from config fetched off the main thread.
         */
        public void load(Activity activity, LoadListener listener) {
            // Keeps the application context for toasts posted later from other callbacks.
            context = activity.getApplicationContext();

            if(debug)
                Log.v("RewardAdManager", "loadAd method was call");

            if(adLoaded && readyAd != null) {
                notifyLoaded(activity, listener);
                return;
            }
            if(loading) {
                notifyLoading(activity, listener);
                return;
            }
            // Kept because failure callbacks receive no activity and must load the next provider
            // with this one.
            pendingActivity = activity;
            pendingQueue.clear();
            loading = true;
            adLoaded = false;
            readyAd = null;
            if(preloadedAds != null && preloadedAds.size() > 0){
                enqueueCached(activity, listener);
            }else{
                new ConfigFetcher(activity.getApplicationContext(), placement).fetchAds(new ConfigCallback() {
                    @Override
                    public void onResult(List configLevels) {
                        if(configLevels != null && configLevels.size() > 0) {
                            for(AdLevelConfig.Level level: (List<AdLevelConfig.Level>)configLevels) {
                                AdLoader ad = AdLoaderFactory.create(activity.getApplicationContext(), level.getType(), level.getId());
                                // Providers whose isLoaded is false at creation are dropped here
                                // and never cached.
                                if(ad.isLoaded()) {
                                    preloadedAds.add(ad);
                                }
                            }
                        }
                        // Runs even when config is null or empty; enqueueCached then reports
                        // emptyQueueErrorCode and ends the round.
                        enqueueCached(activity, listener);
                    }
                });
            }
        }

        /**
         * Calls onLoaded and then onCached, so a listener can tell a cached result from a fresh
         * load by the second call.
         */
        private void notifyLoaded(Activity activity, LoadListener listener) {
            if(debug)
                Log.v("RewardAdManager","loadAd: have ad loaded");

            if(listener != null) {
                listener.onLoaded();
                listener.onCached();
            }
        }
        private void notifyLoading(Context context, LoadListener listener) {
            if(debug)
                Log.v("RewardAdManager","loadAdWithStatus ad is loading");
            if(listener != null) {
                listener.onLoading();
            }
        }
        private void enqueueCached(Activity activity, LoadListener listener) {
            // Queue order follows cache order, which is config order, so earlier levels are tried
            // first.
            if(preloadedAds.size() > 0) {
                for(int i = 0; i < preloadedAds.size(); ++i) {
                    pendingQueue.add(preloadedAds.get(i));
                }
                loadNext(activity, listener);
            }else {
                if(listener != null)
                    listener.onFailed(emptyQueueErrorCode);
                loading = false;
            }
        }
        /**
         * Skips providers whose isLoaded is false, starts the first usable one with a callback
         * that resumes this loop on failure, and arms its timeout. Example: with providers A
         * (disabled), B and C, B is loaded first; if B fails, onLoadFailed calls loadNext and C is
         * tried; if C also fails, the listener gets noAdErrorCode and loading clears.
         */
        private void loadNext(Activity activity, LoadListener listener) {
            loadingAd = pendingQueue.poll();
            while (loadingAd != null) {
                if(loadingAd.isLoaded())
                    break;
                loadingAd = pendingQueue.poll();
            }
            if(loadingAd == null) {
                if(listener != null)
                    listener.onFailed(noAdErrorCode);
                loading = false;
                return;
            }

            if(!TextUtils.isEmpty(placement)){
                FlurryEventUtils.sendFlurryEvent(placement + "_ad_load", "df", "ad_request");
            }

            // The callback wraps the caller's listener, so every step of the round reports to that
            // same caller.
            loadingAd.load(activity, new QueueLoadCallback(listener));
            if(debug)
                Log.v("RewardAdManager","ad load first ad");

            if(toastEnabled || AdRevenueTracker.isAdsEnabled()) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(context != null) {
                            try {
                                Toast.makeText(context, placement + ":" + loadingAd.adUnitId + ":startload", Toast.LENGTH_SHORT).show();
                            } catch(Exception ex) {
                            }
                        }
                    }
                });
            }

            // The provider's timeout is started only after its load request has been issued.
            loadingAd.startTimeout();

        }

        class QueueLoadCallback implements AdLoader.AdLoadListener {

            LoadListener listener;

            public QueueLoadCallback(LoadListener listener)
            {
                this.listener = listener;
            }

            /**
             * An identity search used only for the debug log line; it returns -1 for a provider
             * that is not in the cache.
             */
            private int indexOf(AdLoader ad) {
                for(int i = 0; i < preloadedAds.size(); ++i) {
                    if(ad == preloadedAds.get(i))
                        return i;
                }
                return -1;
            }

            @Override
            public void onLoaded() {
                if(debug)
                    Log.v("RewardAdManager","ad load success " + String.valueOf(indexOf(loadingAd)));

                if(toastEnabled || AdRevenueTracker.isAdsEnabled()) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(context != null) {
                                try {
                                    Toast.makeText(context, placement + ":" + loadingAd.adUnitId + ":loaded", Toast.LENGTH_SHORT).show();
                                } catch (Exception ex) {
                                }
                            }
                        }
                    });
                }
                // Success ends the round: loading clears, and adLoaded together with readyAd makes
                // later load calls report a cached ad at once.
                pendingActivity = null;
                readyAd = loadingAd;
                loading = false;
                adLoaded = true;

                if(!TextUtils.isEmpty(placement)){
                    FlurryEventUtils.sendFlurryEvent(placement + "_ad_load", "df", "ad_loaded");
                }

                if(listener != null)
                    listener.onLoaded();

            }

            @Override
            public void onLoadFailed() {
                if(!TextUtils.isEmpty(placement)){
                    FlurryEventUtils.sendFlurryEvent(placement + "_ad_load", "df", "ad_fail");
                }

                if(toastEnabled || AdRevenueTracker.isAdsEnabled()) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(context != null) {
                                try {
                                    Toast.makeText(context, placement + ":" + loadingAd.adUnitId + ":load fail", Toast.LENGTH_SHORT).show();
                                } catch(Exception ex) {
                                }
                            }
                        }
                    });
                }

                // Moves to the next queued provider, using the activity saved at the start of the
                // round.
                loadNext(pendingActivity, listener);
            }
        }
    }



    /**
     * Lets the caller suppress a pending or immediate show. show4 clears the flag again, so it
     * affects only the show already in progress.
     */
    public void setShowBlocked(boolean blocked) {
        showBlocked = blocked;
    }

    /**
     * Each call builds a new AdShower, so its elapsed counter and handler belong to that request
     * only.
     */
    public void showAd(Activity activity, long timeoutMillis, ShowListener listener) {
        new AdShower().show4(activity, timeoutMillis, loader, listener);
    }

    class AdShower {
        /**
         * Created without a Looper argument, so it binds to the Looper of the thread that calls
         * showAd, and that thread must have one.
         */
        Handler handler = new Handler();
        long elapsed;
        LoadQueue loader;

        public void show4(Activity activity,
                         long timeoutMillis,
                         LoadQueue loader,
                         ShowListener listener) {

            elapsed = 0;
            this.loader = loader;

            setShowBlocked(false);

            if(debug && waitForLoad) {
                scheduleShow(activity, timeoutMillis, loader, listener);
                return;
            }

            // While a load runs, the listener gets reloadAd and polling waits for that load. With
            // no ad and no load, a new round starts with no load listener, and polling waits for
            // its result.
            if (loader.loading) {
                if(listener != null)
                    listener.reloadAd();
                if(debug)
                    Log.v("RewardAdManager","reward show Ad ： show showAd ad is loading and beat");
                scheduleShow(activity, timeoutMillis, loader, listener);
            }
            else if(readyAd == null) {
                if(listener != null)
                    listener.reloadAd();
                if(debug)
                    Log.v("RewardAdManager","native show Ad ： show showAd ad is no ad reload and bet");

                if(!TextUtils.isEmpty(placement)){
                    FlurryEventUtils.sendFlurryEvent(placement + "_ad_load", "df", "ad_watch_request");
                }

                loader.load(activity, null);
                scheduleShow(activity, timeoutMillis, loader, listener);
            }
            else {
                if(debug)
                    Log.v("RewardAdManager","native show Ad ： sbow  showAd ad");

                // When blocked, a ready ad is neither shown nor reported, and no callback fires.
                if(!showBlocked) {
                    if(toastEnabled || AdRevenueTracker.isAdsEnabled()) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Toast.makeText(context, placement + ":" + readyAd.adUnitId + ": show", Toast.LENGTH_SHORT).show();
                                } catch(Exception ex) {
                                }
                            }
                        });
                    }

                    readyAd.show(activity, new ShowCallbackAdapter(listener));
                }

            }
        }

        // Checks every 300 ms until an ad is ready or the timeout has passed.
        private void scheduleShow(Activity activity,
                                  long timeoutMillis,
                                  LoadQueue loader,
                                  ShowListener listener) {
            // elapsed holds the time at which the next check will run. Example: with timeoutMillis
            // 1000, checks run at 300, 600, 900 and 1200 ms; the fourth sees 1200 ≥ 1000 and calls
            // onAdTimeOut if there is still no ad.
            elapsed += 300;

            // A block set before this point stops polling silently, with neither a timeout nor a
            // show.
            if(showBlocked)
                return;

            Runnable timeoutStep = new Runnable() {
                @Override
                public void run() {
                    if(debug)
                        Log.v("RewardAdManager", "show ad do beat ：" + String.valueOf(elapsed));

                    if (elapsed < timeoutMillis && readyAd == null) {
                        scheduleShow(activity, timeoutMillis, loader, listener);
                    }
                    else if (elapsed >= timeoutMillis && readyAd == null) {
                        // With a null listener, polling simply ends and no timeout is reported.
                        if(listener != null) {

                            if(!TextUtils.isEmpty(placement)){
                                FlurryEventUtils.sendFlurryEvent(placement + "_ad_load", "df", "ad_watch_overtime");
                            }

                            listener.onAdTimeOut();
                        }
                    }
                    else if(readyAd != null){
                        if(debug)
                            Log.v("RewardAdManager", "show ad beat ：get ad and begin show past time = " + String.valueOf(elapsed));

                        // Checked again because the block may have been set during the 300 ms
                        // wait.
                        if(!showBlocked) {
                            if(toastEnabled || AdRevenueTracker.isAdsEnabled()) {
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(context, placement + ":" + readyAd.adUnitId + ": show", Toast.LENGTH_SHORT).show();
                                        } catch(Exception ex) {
                                        }
                                    }
                                });
                            }
                            readyAd.show(activity, new ShowCallbackAdapter(listener));
                        }
                    }
                }
            };
            handler.postDelayed(timeoutStep, 300);
        }



        /**
         * Maps provider show events to ShowListener calls as written: onLoadFailed to showSucc,
         * onProgress to showFail, onShown to onAdColse, and onCompleted to onAdEarn. After a close
         * or failure readyAd is null, so load's adLoaded-and-readyAd check fails and the next
         * showAd starts a new round.
         */
        class ShowCallbackAdapter implements AdLoader.AdShowListener {

            ShowListener listener;

            public ShowCallbackAdapter(ShowListener listener) {
                this.listener = listener;
            }

            @Override
            public void onLoadFailed() {
                if(listener != null)
                    listener.showSucc();
            }

            @Override
            public void onProgress(int errCode) {
                if(listener != null)
                    listener.showFail(errCode);
                readyAd = null;
            }

            @Override
            public void onShown() {
                if(listener != null)
                    listener.onAdColse();
                readyAd = null;
            }

            @Override
            public void onFailedToShow() {

            }

            @Override
            public void onCompleted(boolean isRewarded, String rewardedType) {
                if(listener != null)
                    listener.onAdEarn();
            }

            @Override
            public void onAdClicked() {

            }
        }
    }

    class ConfigFetcher {

        Context context;
        String placement;

        public ConfigFetcher(Context context, String placement)
        {
            this.context = context;
            this.placement = placement;
        }

        /**
         * Builds three identical admob levels with one fixed id; they replace config only when
         * debug is true.
         */
        private List createTestAds() {
            List result = new ArrayList<>();

            AdLevelConfig.Level level = new AdLevelConfig.Level();
            level.setId("ca-app-pub-3940256099942544/5224354917");
            level.setType("admob");
            result.add(level);

            level = new AdLevelConfig.Level();
            level.setId("ca-app-pub-3940256099942544/5224354917");
            level.setType("admob");
            result.add(level);

            level = new AdLevelConfig.Level();
            level.setId("ca-app-pub-3940256099942544/5224354917");
            level.setType("admob");
            result.add(level);

            return result;
        }

        private List loadConfigAds() {
             AdLevelConfig config = AdLevelConfig.fromRemoteConfig(context, RewardAdManager.this.placement);
             // Uses the outer manager's placement, the same value this fetcher stores.
             return config.pickLevel();

        }

        public void fetchAds(final ConfigCallback cb) {
            // Config is read on a background executor and the result is posted to the main looper,
            // so the callback that fills preloadedAds runs there.
            TaskExecutors.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    List configAds = loadConfigAds();
                    // Config is loaded even in debug mode and then discarded.
                    final List result = debug ? createTestAds() : configAds;
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(cb != null)
                                cb.onResult(result);
                        }
                    });
                }
            });
        }
    }
}
