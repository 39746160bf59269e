/*
 * Forwards every paid event from an AdMob banner view to AdRevenueTracker.reportAdValue, with the
 * "BANNER" label.
 */
package app.ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.ads.AdRevenueTracker;

    class AdMobPaidListener implements OnPaidEventListener {
        final AdMobLoadTask loadTask;

        AdMobPaidListener(AdMobLoadTask loadTask) {
            this.loadTask = loadTask;
        }
        @Override
        public void onPaidEvent(AdValue adValue) {
            AdRevenueTracker.reportAdValue(adValue, "BANNER");
        }
    }
