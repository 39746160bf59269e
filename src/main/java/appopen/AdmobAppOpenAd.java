/*
 * Wraps the Google Mobile Ads app-open format behind the AppOpenAdLoader contract. load() starts
 * an asynchronous portrait request. Its callback either stores the returned AppOpenAd and reports
 * onAdLoaded, or marks the load failed and reports onAdFailed, in each case to whichever listener
 * is set at that moment. show() needs a prior successful load and an activity from setActivity. It
 * displays the ad and records the show in AppOpenAdPolicy, and on dismissal
 * AppOpenAdManager.replaceAndLoad fetches the next ad.
 */
package appopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.miribex.instabokeh.levelpart.AdAnalytics;
import com.miribex.instabokeh.levelpart.AdLevelConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdmobAppOpenAd extends AppOpenAdLoader{

    private Activity activity;
    private Context context;
    private String placementId;

    AppOpenAd appOpenAd = null;
    /**
     * Wall-clock milliseconds captured just before the request; passed with loadTimeKey to
     * AdAnalytics when the ad arrives, so the request-to-load latency can be logged.
     */
    long loadTime;

    String loadTimeKey="appopen_loadtime";
    private Activity getActivity() {
        return activity;
    }

    public AdmobAppOpenAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        // isEnabled always returns true here, so every instance starts ready and load() proceeds.
        setReady(isEnabled());
    }


    private AdRequest buildAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        return adRequest;
    }



    @Override
    public void release() {
        if (appOpenAd != null) {
            appOpenAd  = null;

        }
    }



    @Override
    protected int getTimeoutSeconds() {
        // The timeout for this ad type comes from AdLevelConfig under the admob_appopen key; the
        // base class sleeps this many seconds in startTimeout.
        return AdLevelConfig.getOvertime(this.context,  "admob_appopen");
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void load() {
        // A loader that is not ready issues no request and notifies no listener.
        if (!isReady()) {
            return;
        }




        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback=new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                super.onAdFailedToLoad(loadError);

                Log.d("partadmobappopen","intad_part_appopen: loadError:"+loadError.getMessage());
                setLoadFailed(true);
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAdR) {
                super.onAdLoaded(appOpenAdR);
                // Kept so show() can display it; it stays until release() clears the reference.
                appOpenAd = appOpenAdR;

                Log.d("partadmobappopen","intad_part_appopen: loaded");
                AdAnalytics.logLoadTime(loadTime,loadTimeKey);
                AdAnalytics.logAdEvent("appopen","admob","loaded");

                setShown(true);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        };
        // Stamped before AppOpenAd.load, so the logged duration covers the whole request round
        // trip.
        loadTime=System.currentTimeMillis();
        AppOpenAd.load(context,placementId,  buildAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoadCallback);
        AdAnalytics.logAdEvent("appopen","admob","request");

            Log.d("partadmobappopen","intad_part_appopen: request");




    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void setListener(AdLoadListener listenerR) {
        this.listener = listenerR;
    }

    @Override
    public void show(AdShowTarget target) {


        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    /** Called when fullscreen content is dismissed. */
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        //重新载入
                        AppOpenAdManager.replaceAndLoad();
                    }



                    /** Called when fullscreen content is shown. */
                    @Override
                    public void onAdShowedFullScreenContent() {

                        AdAnalytics.logAdEvent("appopen","admob","show");
                        Log.d("partadmobappopen","intad_part_appopen: showAd");
                    }
                };

        // The callback is attached before show() so the shown and dismissed events are delivered;
        // dismissal triggers replaceAndLoad for the next ad.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(getActivity());


        // Recorded as soon as show() is called, not when the shown callback fires; these values
        // feed the interval and daily-limit checks that gate the next load.
        AppOpenAdPolicy.recordShowTime();
        AppOpenAdPolicy.incrementDailyShowCount();

    }






}
