/*
 * Keeps a process-wide flag that a hidden click gesture turns on, and forwards ad impression
 * revenue to Firebase Analytics as Ad_Impression_Revenue events. Revenue from Google Mobile Ads
 * and from AppLovin MAX is logged under the same event name with the same value and currency keys.
 * Both report methods do nothing while analytics is null.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AdRevenueTracker {

    /**
     * Only enableAds sets this flag, and nothing here clears it.
     */
    private static boolean adsEnabled = false;

    private static FirebaseAnalytics analytics;

    public static void enableAds() {
        adsEnabled = true;
    }

    public static void installSecretToggle(View titleView, final Context context) {
        // [0] = click count, [1] = uptime of the first click
        final long[] clickState = new long[]{0L, 0L};

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickState[0] = clickState[0] + 1L;
                if (clickState[1] == 0L)
                    clickState[1] = SystemClock.uptimeMillis();
                // The flag is enabled when the sixth click lands within 1500 ms of the first; the
                // count and start time are then cleared.
                if (clickState[0] == 6L
                        && SystemClock.uptimeMillis() - clickState[1] <= 1500L) {
                    clickState[0] = 0;
                    clickState[1] = 0;
                    Toast.makeText(context, "已开启广告Toast", Toast.LENGTH_LONG).show();
                    AdRevenueTracker.enableAds();
                }
            }
        });
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static void reportAdValue(AdValue value, String adFormat) {
        if (analytics != null)
            sendValueEvent(value, adFormat);
    }

    private static void sendValueEvent(AdValue value, String adFormat) {
        Bundle bundle = new Bundle();
        // AdValue reports micros, so 1,500,000 micros is logged as 1.5 USD.
        double valueUSD = value.getValueMicros() / 1e6d;
        bundle.putDouble("value", valueUSD);
        bundle.putString("currency", "USD");
        bundle.putInt("precisionType", value.getPrecisionType());
        bundle.putString("adFormat", adFormat);
        analytics.logEvent("Ad_Impression_Revenue", bundle);
    }

    public static void reportMaxAd(MaxAd ad) {
        if (analytics != null)
            sendMaxEvent(ad);
    }

    private static void sendMaxEvent(MaxAd ad) {
        Bundle bundle = new Bundle();
        // MAX already reports revenue as a plain amount, so no scaling is applied; the event
        // carries the network name in place of a precision type.
        double value = ad.getRevenue();
        bundle.putDouble("value", value);
        String currency = "USD";
        bundle.putString("currency", currency);
        String network = ad.getNetworkName();
        bundle.putString("adNetwork", network);
        String adFormat = ad.getFormat().getDisplayName();
        bundle.putString("adFormat", adFormat);
        analytics.logEvent("Ad_Impression_Revenue", bundle);
    }
}
