/*
 * Wraps an AppLovin MAX rewarded ad unit as an AdLoader. load gets the SDK instance for the unit,
 * installs one listener for both load and show events, and starts the request; show plays the ad
 * only when the SDK reports it ready. Load events go to the listener given to load, and show
 * events go to the showCallback field set by the latest show call.
 */
package app.ads3;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import app.ads.AdRevenueTracker;

public class AppLovinRewardProvider extends AdLoader {

    /**
     * Created by load and null before the first load, which show checks.
     */
    private MaxRewardedAd maxRewardedAd;
    MaxAd loadedAd;
    AdLoader.AdShowListener showCallback;


    public AppLovinRewardProvider(String adId) {
        this.adUnitId = adId;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }


    @Override
    public void load(Activity activity, AdLoadListener listener) {
        setLoadListener(listener);

        maxRewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // A new listener is set on every load call, and it captures that call's load listener.
        maxRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                loadedAd = maxAd;
                setTimedOut(true);
                if(listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                setFailed(true);
                if(listener != null) {
                    listener.onLoadFailed();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if(showCallback != null) {
                    showCallback.onShown();
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if(showCallback != null) {
                    showCallback.onAdClicked();
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if(showCallback != null) {
                    showCallback.onProgress(0);
                }
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                // A reward reports false with an empty type, and revenue is reported here from the
                // rewarded ad rather than from a paid-event hook.
                if(showCallback != null) {
                    showCallback.onCompleted(false ,"");
                }
                AdRevenueTracker.reportMaxAd(maxAd);
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                if(showCallback != null) {
                    // A finished video calls onLoadFailed, which the manager's adapter turns into
                    // its showSucc callback.
                    showCallback.onLoadFailed();
                }
            }
        });

        // Load the first ad
        maxRewardedAd.loadAd();
    }

    @Override
    public void show(Activity activity, AdLoader.AdShowListener listener) {
        showCallback = listener;
        if(maxRewardedAd == null) {
            if(listener != null) {
                listener.onProgress(0);
            }
            return;
        }
        // A missing instance and an ad that is not ready both report onProgress(0), so the caller
        // cannot tell them apart.
        if ( maxRewardedAd.isReady() )
        {
            maxRewardedAd.showAd();
        }
        else
        {
            if(listener != null) {
                listener.onProgress(0);
            }
        }
    }

    public void setLoadListener(AdLoader.AdLoadListener loadListener) {
        this.listener = loadListener;
    }


}
