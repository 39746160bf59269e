/*
 * Keeps the cached sticker configuration fresh, fetching at most every twelve hours. refresh
 * clears cached state once on first run. It then either reloads StickerOnlineManager from the
 * cached config, or fetches a new list through StickerListClient, storing the result and reloading
 * on success. The "last_time_dy" timestamp in preferences is the shared gate, and
 * StickerLibFragment writes it too.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import android.content.Context;

import java.io.IOException;
import java.util.Date;

import com.miribex.instabokeh.widget.sticker_online.StickerOnlineManager;
import prefs.PrefHelper;

/**
 * 调用refresh进行贴纸列表的刷新或重载。
 */
public abstract class StickerConfigUpdater {

    public static void refresh(Context applicationContext, String url) {
        // The "sticker_newhttp" flag makes this reset happen only once: emptying the cached config
        // and the refresh time forces the next check to fetch.
        String sticker_newhttp = PrefHelper.get(applicationContext, "config", "sticker_newhttp");
        if (sticker_newhttp == null) {
            PrefHelper.put(applicationContext, "config", "stickerconfig", "");
            PrefHelper.put(applicationContext, "rec_apps_onsticker", "last_time_dy", "");
            PrefHelper.put(applicationContext, "config", "sticker_newhttp", "1");
        }

        // url is only tested for null; the fetch itself does not use it.
        if (url != null) {
            if (!shouldRefresh(applicationContext)) {
                StickerOnlineManager.getInstance(applicationContext).reload();
                return;
            }
            StickerListClient.create(applicationContext).fetchStickers(new StickerListClient.ResultCallback() {
                @Override
                public void onSuccess(String result) {
                    recordRefreshTime(applicationContext);
                    PrefHelper.put(applicationContext, "config", "stickerconfig", result);
                    StickerOnlineManager.getInstance(applicationContext);
                    StickerOnlineManager.getInstance(applicationContext).reload();
                }

                @Override
                public void onFailure2(IOException e) {
                    // Clearing the timestamp after a failed fetch makes the next refresh try again
                    // instead of waiting twelve hours.
                    PrefHelper.put(applicationContext, "rec_apps_onsticker", "last_time_dy", "");
                    StickerOnlineManager.getInstance(applicationContext).reload();
                }
            });
        }
    }

    /**
     * An empty timestamp stores the current time and returns true. Otherwise the result is true
     * once 43,200,000 ms have passed, so a call six hours after the last refresh returns false and
     * refresh only reloads.
     */
    private static boolean shouldRefresh(Context context) {
        String str = PrefHelper.get(context, "rec_apps_onsticker", "last_time_dy");
        long lastTime = 0;
        if (str != null && str.length() != 0) {
            lastTime = Long.parseLong(str);
        } else {
            recordRefreshTime(context);
            return true;
        }
        long now = new Date().getTime();
        return (now - lastTime < 1000 * 60 * 60 * 12) ? false : true;
    }

    private static void recordRefreshTime(Context context) {
        PrefHelper.put(context, "rec_apps_onsticker", "last_time_dy", String.valueOf(new Date().getTime()));
    }


}
