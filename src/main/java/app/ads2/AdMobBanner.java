/*
 * Wraps a Google Mobile Ads AdView as an AdBanner. load builds the view with an anchored adaptive
 * size for the screen width, then posts an AdMobLoadTask to the main looper; that task's listener
 * sets loaded and reports to the callback. show moves the view into the given container.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBanner extends AdBanner {
    AdView adView;
    /**
     * Set to true by the load listener on success and never cleared by show, so the same view can
     * be shown again.
     */
    boolean loaded = false;


    private AdSize adSize(Context context) {
        // Use the full screen width, in dp, as the ad width.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and rounds: 1080 px at density 2.75 gives 392.7 dp, which becomes
        // 393.
        int adWidth = (int) (widthPixels / density + 0.5f);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public AdMobBanner(String unitId){
        this.adUnitId = unitId;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
    }

    @Override
    public void load(Activity activity, BannerLoadCallback callback) {
        adView = new AdView(activity.getApplicationContext());
        adView.setAdUnitId(adUnitId);
        AdSize adSize = adSize(activity.getApplicationContext());
        adView.setAdSize(adSize);

        // The request runs as a posted task on the main looper, after the view's unit id and size
        // are set.
        new Handler(Looper.getMainLooper()).post(new AdMobLoadTask(this, callback));

    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup, BannerShowCallback callback) {
        if (loaded == false) {
            if (callback != null) {
                callback.onShowFailed(this);
            }
            return;
        }
        ViewGroup adContainer = viewGroup;
        if (adView != null && loaded) {
            // Empties the container and the view's previous parent, so the view is attached to
            // only one container when added.
            adContainer.removeAllViews();
            try {
                ViewGroup adParent = (ViewGroup) adView.getParent();
                if (adParent != null && adParent.getChildCount() > 0) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
            } catch (Exception e){

            }
            adContainer.addView(adView);
            if (callback != null){
                callback.onShown(this);
            }
        }
    }
}
