package com.miribex.libadphotoselect.photoselect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the house-ad SDK (no ad service here): an ad image download always fails, on the
 * main thread, so only images already in the ad cache show; a stat is logged, not sent.
 */
public class AdSdkManager {
    private static final AdSdkManager instance = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return instance;
    }

    public void loadImage(Context context, String url, String adId, final ImageLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoadFailed();
            }
        });
    }

    public Map<String, String> createStatMap(String pkg, String adId, int request, int show, int click, String place) {
        Map<String, String> map = new HashMap<>();
        map.put("pkg", pkg);
        map.put("ad_id", adId);
        map.put("request", String.valueOf(request));
        map.put("show", String.valueOf(show));
        map.put("click", String.valueOf(click));
        map.put("place", place);
        return map;
    }

    /** No SDK was set up here, so there is no context of its own. */
    public Context getAppContext() {
        return null;
    }

    public static void sendStat(Context context, Map<String, String> stat) {
        Log.d("AdSdkManager", "stat " + stat);
    }
}
