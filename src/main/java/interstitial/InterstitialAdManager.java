/*
 * Keeps one interstitial ad per placement string and shows it on request. loadAd collects
 * listeners while a load runs, then walks a queue of configured levels: each failure polls the
 * next level, the first fill is stored as readyAd, and finishLoad reports once to every waiting
 * listener. showAd either passes readyAd to show, which clears it so each loaded ad is shown once,
 * or starts a load and, for a positive timeout, checks readyAd again on the main-thread handler.
 * The loading flag, the level queue and the listener list are shared by all callers of the same
 * placement.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.ads.AdLevelConfig;
import app.ads3.RewardAdManager;

/**
 * One interstitial per placement. A load tries the levels the ad config picks for the placement,
 * in order, until one fills; a show displays the loaded ad, or starts a load and waits up to the
 * given time for it. Error codes are RewardAdManager's: no levels configured, or none filled.
 */
public class InterstitialAdManager {
    /**
     * Registry keyed by placement; getInstance is synchronized on the class, so two threads asking
     * for the same placement get the same manager.
     */
    private static final HashMap<String, InterstitialAdManager> instances = new HashMap<>();

    private final String placement;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Levels not yet tried in the current load; loadNext takes them head first.
     */
    private final Queue<AdLevelConfig.Level> pendingLevels = new LinkedList<>();
    /**
     * Listeners waiting for the running load; finishLoad empties it before calling them.
     */
    private final List<LoadListener> loadListeners = new ArrayList<>();
    /**
     * The filled ad, held until show takes it; while it is non-null, loadAd and showAd answer at
     * once without loading.
     */
    private InterstitialAd readyAd;
    /**
     * True from the start of a load until finishLoad, so a second loadAd only adds its listener
     * and does not start another pass.
     */
    private boolean loading;

    public interface LoadListener {
        void onLoaded();

        void onLoadFailed(int code);
    }

    public interface InterstitialAdListener {
        default void onAdShowStart() {
        }

        default void onAdLoaded() {
        }

        default void showSucc() {
        }

        default void showFail(int code) {
        }

        default void onAdColse() {
        }

        default void onAdTimeOut() {
        }

        default void reloadAd() {
        }
    }

    private InterstitialAdManager(String placement) {
        this.placement = placement;
    }

    public static synchronized InterstitialAdManager getInstance(String placement) {
        InterstitialAdManager manager = instances.get(placement);
        if (manager == null) {
            manager = new InterstitialAdManager(placement);
            instances.put(placement, manager);
        }
        return manager;
    }

    public void loadAd(Activity activity, LoadListener listener) {
        if (readyAd != null) {
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }
        if (listener != null) {
            loadListeners.add(listener);
        }
        // A load is already running, so the listener just joins it.
        if (loading) {
            return;
        }
        loading = true;
        Context context = activity.getApplicationContext();
        List levels = AdLevelConfig.fromRemoteConfig(context, placement).pickLevel();
        // Drops levels left over from an earlier load that filled before its queue ran out.
        pendingLevels.clear();
        // A missing or empty pick fails at once with emptyQueueErrorCode.
        if (levels == null || levels.isEmpty()) {
            finishLoad(RewardAdManager.emptyQueueErrorCode);
            return;
        }
        pendingLevels.addAll(levels);
        loadNext(context);
    }

    // Every level loads through the AdMob interstitial.
    private void loadNext(final Context context) {
        // Example: with levels A, B, C where A fails and B fills, C is never requested; if all
        // three fail, poll returns null and noAdErrorCode is reported.
        AdLevelConfig.Level level = pendingLevels.poll();
        if (level == null) {
            finishLoad(RewardAdManager.noAdErrorCode);
            return;
        }
        InterstitialAd.load(context, level.getId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                readyAd = ad;
                finishLoad(0);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadNext(context);
            }
        });
    }

    private void finishLoad(int errorCode) {
        loading = false;
        // Copying and clearing first means a listener that calls loadAd from its callback is
        // queued for the next load instead of changing the list being looped over.
        List<LoadListener> listeners = new ArrayList<>(loadListeners);
        loadListeners.clear();
        for (LoadListener listener : listeners) {
            // readyAd, not errorCode, decides the outcome; a successful load passes 0.
            if (readyAd != null) {
                listener.onLoaded();
            } else {
                listener.onLoadFailed(errorCode);
            }
        }
    }

    public void showAd(Activity activity, InterstitialAdListener listener) {
        showAd(activity, 0, listener);
    }

    /**
     * Shows the loaded ad at once. Otherwise a load starts (reported as reloadAd) and, with a
     * positive timeout, the ad is shown if it has come in by then, else onAdTimeOut is reported.
     */
    public void showAd(final Activity activity, long timeoutMillis, final InterstitialAdListener listener) {
        if (readyAd != null) {
            show(activity, listener);
            return;
        }
        if (listener != null) {
            // Tells the caller the ad was not ready and a load is starting.
            listener.reloadAd();
        }
        loadAd(activity, new LoadListener() {
            @Override
            public void onLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onLoadFailed(int code) {
            }
        });
        if (timeoutMillis > 0) {
            // Example: timeout 3000 and a fill at 1200 ms gives onAdLoaded at 1200 and the show at
            // 3000; if another show took readyAd in between, onAdTimeOut is reported instead.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (readyAd != null) {
                        show(activity, listener);
                    } else if (listener != null) {
                        listener.onAdTimeOut();
                    }
                }
            }, timeoutMillis);
        }
    }

    private void show(Activity activity, final InterstitialAdListener listener) {
        InterstitialAd ad = readyAd;
        // Clearing before showing means the same ad cannot be shown twice; the next showAd starts
        // a fresh load.
        readyAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) {
                    listener.onAdShowStart();
                    // Both callbacks fire together once the ad is on screen.
                    listener.showSucc();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (listener != null) {
                    // The code is AdMob's AdError code, not one of RewardAdManager's.
                    listener.showFail(adError.getCode());
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdColse();
                }
            }
        });
        ad.show(activity);
    }
}
