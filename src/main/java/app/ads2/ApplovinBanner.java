/*
 * Wraps an AppLovin MAX banner view as an AdBanner. load creates a new view, registers its
 * listener, sets an adaptive layout, turns auto refresh off and requests an ad; the first
 * successful load stops refresh and is the only success reported. show attaches the view and turns
 * auto refresh on. pause and resume stop and restart refresh.
 */
package app.ads2;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import app.ads.AdRevenueTracker;

import java.util.Date;

public class ApplovinBanner extends AdBanner {
    MaxAdView adView;
    String tag = "PicsJoinAdPartApplovin";
    /**
     * True after a load until the next show; refreshes started by show set it again.
     */
    boolean loaded = false;
    /**
     * Marks that the current view has reported its first success. After that, callbacks stop, so
     * refresh loads and refresh failures never reach the manager.
     */
    boolean loadedOnce = false;

    public ApplovinBanner(String unitId){
        this.adUnitId = unitId;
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
        // start loading
        loaded = false;
        // Both flags are reset so the new view's first result reaches the callback.
        loadedOnce = false;
        // Each load builds a new view; the previous one is destroyed here.
        if (adView != null) {
            adView.destroy();
        }
        adView = new MaxAdView( this.adUnitId, activity);

        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                ad.getRevenue();
            }
        });
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {
                Log.v(tag, "onAdExpanded");

            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
                Log.v(tag, "onAdCollapsed");

            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                Log.v(tag, "onAdLoaded");

                loaded = true;
                Date currentDate = new Date();
                if (!loadedOnce) {
                    // Refresh is stopped so the loaded ad stays in place until show. Later
                    // onAdLoaded calls come from the refresh that show starts; they set loaded but
                    // do not call back.
                    adView.stopAutoRefresh();
                    if (callback != null) {
                        callback.onLoaded(ApplovinBanner.this);
                    }
                }
                loadedOnce = true;




            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                // Reported on every display, including displays of refreshed ads.
                AdRevenueTracker.reportMaxAd(ad);
            }



            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // A first-load failure reaches the callback, so the manager waterfall moves on to
                // the next unit.
                Log.v(tag, "onAdLoadFailed");
                // Once loadedOnce is set, failures are only logged.
                if (!loadedOnce && callback != null) {
                    callback.onLoadFailed(ApplovinBanner.this, error.getCode());
                }

            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Log.v(tag, "onAdDisplayFailed");

            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                Log.v(tag, "onAdClicked");
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Optional ad view-specific callbacks
            }
        });

        // The view fills the parent's width; its pixel height comes from converting the adaptive
        // banner height from dp.
        int widthPx = AppLovinSdkUtils.dpToPx( activity, MaxAdFormat.BANNER.getAdaptiveSize(  activity ).getHeight() );
        adView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, widthPx ) );

        adView.setExtraParameter( "adaptive_banner", "true" );

        // Load the ad
        adView.stopAutoRefresh();
        adView.loadAd();
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup, BannerShowCallback callback) {
        
        ViewGroup adContainer = viewGroup;
        // Without a loaded ad, only onShowFailed is reported and the container is left untouched.
        if (adView != null && loaded) {
            adContainer.removeAllViews();
            try {
                ViewGroup adParent = (ViewGroup) adView.getParent();
                if (adParent != null && adParent.getChildCount() > 0) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
            } catch (Exception e){

            }
            adContainer.addView(adView);
            // Refresh starts only once the view is on screen; pause and resume then stop and
            // restart it.
            adView.startAutoRefresh();
            if (callback != null){
                callback.onShown(this);
            }
        } else if (callback != null) {
            callback.onShowFailed(this);
        }


        // Cleared after every show attempt, so another show fails until a refresh or a new load
        // sets it again.
        loaded = false;
    }

    @Override
    public void pause() {
        if (adView != null){
            adView.stopAutoRefresh();
        }
    }

    @Override
    public void resume() {
        if (adView != null){
            adView.startAutoRefresh();
        }
    }
}
