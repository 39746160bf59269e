package com.miribex.instabokeh.helper;

import android.app.Activity;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.levelpart.InterstitialAdUtil;

import app.rate.RateManager;

/**
 * What a share screen does once it is open: the rate prompt, or when that does not show, the
 * interstitial for the "save" point.
 */
public class UiHelper {

    public static void onShareOpened(Activity activity) {
        boolean shown = RateManager.getInstance(activity).tryShowRate(RateManager.loadRateConfig(), activity,
                activity.getResources().getString(R.string.app_name), "mailto:feedback@app.example");
        // The interstitial shows only when the rate prompt did not, so one share never opens both.
        if (!shown) {
            InterstitialAdUtil.showAdForPoint(activity, "save");
        }
    }
}
