/*
 * Entry points for interstitial ads on the "base_intad" manager. showInterstitial preloads an ad
 * when the controller reports interstitials enabled. showAdForPoint asks the controller whether
 * the named point may show and, if so, shows the ad. After a successful show, today's count and
 * the show time are recorded and the next ad is loaded. All load callbacks do nothing.
 */
package com.miribex.instabokeh.levelpart;

import android.app.Activity;

import interstitial.InterstitialAdManager;

public abstract class InterstitialAdUtil {
    public static void showInterstitial(Activity activity) {
        InterAdController ctrl = InterAdController.getInstance(activity);
        if (ctrl.isInterstitialEnabled()) {
            InterstitialAdManager.getInstance("base_intad").loadAd(activity, new InterstitialAdManager.LoadListener() {
                @Override
                public void onLoaded() {
                }

                @Override
                public void onLoadFailed(int i) {
                }
            });
        }
    }

    // 内部方法：执行实际的广告展示和记录
    private static void showAdAndRecord(Activity activity) {
        InterstitialAdManager adManager = InterstitialAdManager.getInstance("base_intad");
        adManager.showAd(activity, 80L, new InterstitialAdManager.InterstitialAdListener() {
            @Override
            public void onAdShowStart() {

            }

            @Override
            public void showFail(int i) {

            }

            @Override
            public void showSucc() {
                // Recording before the reload means later shouldShow checks already see the new
                // time and daily count.
                InterAdController ctrl = InterAdController.getInstance(activity);
                ctrl.incrementTodayCount();
                ctrl.recordShowTime();

                adManager.loadAd(activity, new InterstitialAdManager.LoadListener() {
                    @Override
                    public void onLoaded() {
                    }

                    @Override
                    public void onLoadFailed(int i) {
                    }
                });
            }

            @Override
            public void onAdColse() {

            }

            @Override
            public void onAdTimeOut() {

            }

            @Override
            public void reloadAd() {

            }
        });
    }

    /**
     * Points are matched ignoring case; any other name leaves shouldShow false, and a null point
     * throws.
     */
    public static void showAdForPoint(Activity activity, String point) {
        InterAdController ctrl = InterAdController.getInstance(activity);
        boolean shouldShow = false;
        if (point.equalsIgnoreCase("enter")) {
            shouldShow = ctrl.shouldShowEnter();
        } else if (point.equalsIgnoreCase("back")) {
            shouldShow = ctrl.shouldShowBack();
        }
        if (point.equalsIgnoreCase("save")) {
            shouldShow = ctrl.shouldShowSave();
        }

        if (shouldShow) {
            showAdAndRecord(activity);
        }
    }
}
