/*
 * Maps a provider string to a reward ad loader: "admob" builds an AdMob provider with the context,
 * "applovin" builds an AppLovin provider without it, and any other value falls back to AdMob.
 */
package app.ads3;

import android.content.Context;

public abstract class AdLoaderFactory {
    public static AdLoader create(Context context, String  provider, String  adUnitId) {
        AdLoader adLoader = null;
        switch (provider) {
            case "admob":
                adLoader = new AdMobRewardProvider(context, adUnitId);
                break;
            case "applovin":
                adLoader = new AppLovinRewardProvider(adUnitId);
                break;
            default:
                adLoader = new AdMobRewardProvider(context, adUnitId);
                break;
        }

        return adLoader;
    }
}
