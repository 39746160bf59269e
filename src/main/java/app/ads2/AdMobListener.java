package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

    /**
     * Forwards AdMob load results to the banner callback; other events are ignored.
     */
    class AdMobListener extends AdListener {
        final AdMobLoadTask loadTask;

        AdMobListener(AdMobLoadTask loadTask) {
            this.loadTask = loadTask;
        }
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);

            if (loadTask.callback != null) {
                // The SDK error code is not passed on; every failure is reported as 0.
                loadTask.callback.onLoadFailed(loadTask.banner, 0);
            }
        }

        @Override
        public void onAdLoaded() {
            // Set before the callback, so a show made from inside onLoaded sees a loaded banner.
            loadTask.banner.loaded = true;
            if (loadTask.callback != null) {
                loadTask.callback.onLoaded(loadTask.banner);
            }
        }

        @Override
        public void onAdClicked() {
            // Called when the user clicks on an ad.
            super.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            // Called when the user is about to return
            // to the app after tapping on an ad.
        }

        @Override
        public void onAdImpression() {
            // Called when an impression is recorded
            // for an ad.
            super.onAdImpression();
        }

        @Override
        public void onAdOpened() {
            // Called when an ad opens an overlay that
            // covers the screen.
        }


    }
