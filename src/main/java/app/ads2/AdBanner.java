/*
 * Defines the contract the manager drives for one banner unit. load reports through
 * BannerLoadCallback, show puts the ad into a ViewGroup and reports through BannerShowCallback,
 * and pause, resume and destroy control the ad's lifecycle.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class AdBanner {
    protected String adUnitId;
    public AdBanner() {
        
    }

    public interface BannerLoadCallback {
        void onLoaded(AdBanner ad);
        void onLoadFailed(AdBanner ad, int errorCode);
    }

    public interface BannerShowCallback {
        void onShown(AdBanner ad);
        void onShowFailed(AdBanner ad);
    }

    abstract public void pause();
    abstract public void resume();
    abstract public void destroy();
    abstract public void load(Activity activity, BannerLoadCallback callback);
    abstract public void show(Activity activity, ViewGroup viewGroup, BannerShowCallback callback);
}
