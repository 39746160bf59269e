/*
 * Keeps one loader per placement and fills that placement's container with a native ad. loadAd
 * hides the container, queues the levels the ad config picks and sets one deadline, and loadNext
 * tries them in turn. A failed level moves on to the next, and the first level that fills before
 * the deadline inflates the layout and shows the container. An empty queue or a passed deadline
 * ends in onFailed.
 */
package nativead;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.ads.AdLevelConfig;

/**
 * One native ad slot per placement. A load tries the levels the ad config picks for the
 * placement, in order; the first that fills within the time given is shown in the container with
 * the layout given. When none fills in time the container stays hidden.
 */
public class NativeAdLoader {
    /**
     * Keyed by placement name; only getInstance touches it, under the class lock.
     */
    private static final HashMap<String, NativeAdLoader> instances = new HashMap<>();

    private final Context context;
    private final String placement;

    public interface LoadCallback {
        void onLoaded();

        void onFailed();
    }

    private NativeAdLoader(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    public static synchronized NativeAdLoader getInstance(Context context, String placement) {
        NativeAdLoader loader = instances.get(placement);
        if (loader == null) {
            // The application context is kept, so a cached loader holds no Activity.
            loader = new NativeAdLoader(context.getApplicationContext(), placement);
            instances.put(placement, loader);
        }
        return loader;
    }

    public void loadAd(Activity activity, ViewGroup container, long timeoutMillis, int layoutId, LoadCallback callback) {
        // Hidden first, so an earlier ad disappears until a new one fills.
        container.setVisibility(View.GONE);
        Queue<AdLevelConfig.Level> levels = new LinkedList<>();
        // A null pick leaves the queue empty, so loadNext reports onFailed at once.
        List picked = AdLevelConfig.fromRemoteConfig(context, placement).pickLevel();
        if (picked != null) {
            levels.addAll(picked);
        }
        // One deadline covers all levels together: with a 5000 ms timeout, every level must fill
        // within 5 s of this call.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        loadNext(activity, levels, container, deadline, layoutId, callback);
    }

    /**
     * A screen coming back: nothing to do, as a load shows its ad at once or not at all and keeps
     * none for later.
     */
    public void onResume(Activity activity, LoadCallback callback) {
    }

    // Every level loads through the AdMob native loader.
    private void loadNext(final Activity activity, final Queue<AdLevelConfig.Level> levels, final ViewGroup container,
                          final long deadline, final int layoutId, final LoadCallback callback) {
        AdLevelConfig.Level level = levels.poll();
        // Reached when every level has failed or time is up; onFailed fires once and nothing more
        // is tried.
        if (level == null || System.currentTimeMillis() > deadline) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        new AdLoader.Builder(context, level.getId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // An ad that arrives late, or after the activity has started finishing, is
                        // discarded and reported as a failure.
                        if (activity.isFinishing() || System.currentTimeMillis() > deadline) {
                            if (callback != null) {
                                callback.onFailed();
                            }
                            return;
                        }
                        // The inflated layout replaces whatever the container held before.
                        container.removeAllViews();
                        LayoutInflater.from(activity).inflate(layoutId, container, true);
                        container.setVisibility(View.VISIBLE);
                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // The same queue is passed on, so each level is tried at most once per
                        // loadAd.
                        loadNext(activity, levels, container, deadline, layoutId, callback);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
