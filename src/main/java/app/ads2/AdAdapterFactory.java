/*
 * Maps a level type string to a banner adapter: "admob" gives AdMobBanner, while "applovin" and
 * any other type give ApplovinBanner.
 */
package app.ads2;

import android.content.Context;

public abstract class AdAdapterFactory {
    static public AdBanner create(Context context, String type, String adUnitId){
        switch (type){
            case "applovin":
                return new ApplovinBanner(adUnitId);
            case "admob":
                return new AdMobBanner(adUnitId);
            default:
                return new ApplovinBanner(adUnitId);
        }
    }
}
