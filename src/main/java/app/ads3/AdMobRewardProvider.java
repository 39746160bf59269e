/*
 * Wraps one AdMob rewarded ad unit as an AdLoader. load requests a single RewardedAd and, on
 * success, binds full-screen and paid-event callbacks to it; show plays that ad and passes the
 * outcome to a show listener. The load listener passed to load is stored through setLoadListener
 * and is also called directly from the load callback. All show events go through the showCallback
 * field, so each show call replaces the listener that receives events from the bound ad.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.AdConfigParser;
import app.ads.AdRevenueTracker;

public class AdMobRewardProvider extends AdLoader {


    /**
     * Used both for the load request and to read the timeout value from config.
     */
    private   Context context;
    private RewardedAd rewardedAd;
    private AdMobRewardProvider.AdShowListener showCallback;


    /**
     * Seeds the AdLoader loaded flag with isEnabled, which always returns true here; load returns
     * at once whenever isLoaded reports false.
     */
    public AdMobRewardProvider(Context context, String adId) {
        this.context = context;
        adUnitId = adId;
        setLoaded(isEnabled());
    }

    /**
     * Keeps the ad for show and maps full-screen events onto the show listener: dismissal calls
     * onShown, a failed show calls onProgress(0), and the ad appearing calls onLoadFailed. The
     * callbacks read showCallback when they fire, so they reach whichever listener the latest show
     * call set.
     */
    private void bindRewardedAd(RewardedAd ad) {
        rewardedAd = ad;
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                if(showCallback != null) {
                    showCallback.onShown();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if(showCallback != null) {
                    showCallback.onProgress(0);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if(showCallback != null) {
                    showCallback.onLoadFailed();
                }
            }
        });

        // Every paid impression is passed to the revenue tracker under the REWARDED label.
        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                AdRevenueTracker.reportAdValue(adValue, "REWARDED");
            }
        });
    }

    @Override
    protected int getTimeoutSeconds() {
        // Reads the timeout under the admob_reward key, using the context given to the
        // constructor.
        return AdConfigParser.getOvertime(context, "admob_reward");
    }

    @Override
    public void load(Activity activity, AdLoader.AdLoadListener listener) {

        // Acts as an enable gate: a provider whose flag is false ignores the request, and the
        // listener is never called.
        if(!isLoaded())
            return;

        setLoadListener(listener);

        AdRequest request = new AdRequest.Builder().build();

        // The result arrives asynchronously, and the listener captured from this call receives it
        // rather than the stored field.
        RewardedAd.load(context, adUnitId, request,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if(AdMobRewardProvider.this.started)
                        {
                            Log.v("RewardAd", "reward ad fail " + loadAdError.getMessage());
                        }
                        AdMobRewardProvider.this.setFailed(true);
                        if (listener != null)
                            listener.onLoadFailed();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        if(AdMobRewardProvider.this.started)
                        {
                            Log.v("RewardAd", "reward ad load ");
                        }
                        AdMobRewardProvider.this.setTimedOut(true);
                        bindRewardedAd(ad);
                        if (listener != null)
                            listener.onLoaded();
                    }
                });
    }

    @Override
    public void show(Activity activity, AdLoader.AdShowListener listener) {
        showCallback = listener;

        // With no bound ad, because it was never loaded or its load failed, the listener gets
        // onProgress(0) at once, the same code as a failed show.
        if(rewardedAd == null) {
            if(showCallback != null) {
                showCallback.onProgress(0);
            }
            return;
        }

        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                if(showCallback != null) {
                    // Reports a reward as true with the admob_reward type.
                    showCallback.onCompleted(true,getRewardType());
                }
            }
        });
    }

    public String getRewardType() {
        return "admob_reward";
    }

    public boolean isEnabled() {
        return true;
    }

    public void setLoadListener(AdLoader.AdLoadListener loadListener) {
        this.listener = loadListener;
    }
}
