/*
 * Runs on the main looper after AdMobBanner.load builds the view. It attaches the load and
 * paid-event listeners, which report through this task's banner and callback, then requests an ad.
 */
package app.ads2;

import com.google.android.gms.ads.AdRequest;

class AdMobLoadTask implements Runnable {

    final AdMobBanner banner;

    final AdBanner.BannerLoadCallback callback;

    AdMobLoadTask(AdMobBanner banner, AdBanner.BannerLoadCallback callback) {
        this.banner = banner;
        this.callback = callback;
    }

    @Override
    public void run() {

        banner.adView.setAdListener(new AdMobListener(this));

        banner.adView.setOnPaidEventListener(new AdMobPaidListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        banner.adView.loadAd(adRequest);
    }

}
