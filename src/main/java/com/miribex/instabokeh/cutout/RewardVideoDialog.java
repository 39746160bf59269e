/*
 * Runs a two-step unlock flow with views that already exist in the host activity. A first panel
 * offers to watch an ad, a progress view covers loading, and a second panel confirms the unlock.
 * attach must run first to look up those views and wire the buttons, and showDialog then sets the
 * resource and opens the first panel. startWatchAd shows a rewarded ad; on timeout, showRewardAd
 * falls back to an interstitial. Either path ends in updateDialogState, which records the resource
 * as earned in preferences; isEarned reads that same entry.
 */
package com.miribex.instabokeh.cutout;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.application.InstaBokehApplication;
import com.miribex.instabokeh.levelpart.AdAnalytics;
import com.bumptech.glide.Priority;
import adconfig.AdConfig;
import interstitial.InterstitialAdManager;
import app.ads3.RewardAdManager;
import prefs.PrefHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public  class RewardVideoDialog {
    private Activity activity;
    private CutRes currentRes;

    View dialogView1, dialogView2, processView;
    View closeButton1, closeButton2, applyButton1, applyButton2;
    ImageView watchImage1, watchImage2;
    boolean applied = false;

    private DialogCallback listener;

    /**
     * onAdColse finishes the unlock only while this is true; onAdEarn sets it.
     */
    private boolean adWatched = false;

    /**
     * Static, so it is shared by every instance; it is set when a rewarded ad shows while the
     * progress view is up, and nothing here clears it.
     */
    public static boolean rewardGranted = false;

    /**
     * Loads through Glide with the application context: centre-cropped, high priority, no
     * animation, the same resource used as placeholder and error image, and everything kept in the
     * disk cache.
     */
    public static void loadImage(String url, ImageView imageView, int resId) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(resId)
                .error(resId)
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        Reference<ImageView> imagRef = new WeakReference<>(imageView);
        com.bumptech.glide.Glide.with(InstaBokehApplication.getAppContext())
                .load(url)
                .apply(requestOptions)
                .into(imagRef.get());
    }

    /**
     * Passes false, so updateDialogState marks the resource earned, hides both panels and closes
     * with autoSelectAdEffect true.
     */
    private void resetDialogState() {
        boolean applied = false;
        updateDialogState(applied);
    }

    private void updateDialogState(boolean applied) {
        // The resource is recorded as earned whatever the argument is, which requires showDialog
        // to have set a non-null currentRes.
        saveEarned(currentRes);
        if (applied) {
            dialogView1.setVisibility(View.GONE);
            dialogView2.setVisibility(View.VISIBLE);
            AdAnalytics.logEventSimple("VideoRes_Dialog_gift");
        } else {
            dialogView1.setVisibility(View.GONE);
            dialogView2.setVisibility(View.GONE);
            closeDialog(true);

        }
    }

    private void saveEarned(CutRes res) {
        PrefHelper.put(InstaBokehApplication.getAppContext(), "videores_user_earned", res.getResName(), "true");
    }

    private void showRewardAd() {
        // When AdConfig disables the fallback, the user still reaches the confirmation panel
        // without seeing any ad.
        boolean isActive = AdConfig.isRewardFillEnabled();
        if (isActive) {
            InterstitialAdManager adManager = InterstitialAdManager.getInstance("rewardfill_intad");
            if (adManager != null) {
                // Timeout, failure and reload all still reach updateDialogState(true), so the
                // unlock is granted whether or not the interstitial appears.
                adManager.showAd(activity, 50L, new InterstitialAdManager.InterstitialAdListener() {
                    @Override
                    public void onAdTimeOut() {
                        updateDialogState(true);
                    }

                    @Override
                    public void showSucc() {
                        adWatched = true;
                        updateDialogState(true);
                    }

                    @Override
                    public void showFail(int reason_) {
                        updateDialogState(true);
                    }

                    @Override
                    public void reloadAd() {
                        updateDialogState(true);
                    }

                    @Override
                    public void onAdLoaded() { }

                    @Override
                    public void onAdColse() { }
                });
            } else {
                updateDialogState(true);
            }
        } else {
            updateDialogState(true);
        }
    }

    public boolean handleBackPressed() {
        try {
            // An open progress view takes priority: the pending rewarded ad is blocked, the
            // spinner is hidden and the back press is consumed.
            if (isProcessShowing()) {
                RewardAdManager adManager = RewardAdManager.getInstance("base_rewardad");
                if (adManager != null) {
                    adManager.setShowBlocked(true);
                }
                processView.setVisibility(View.GONE);
                return true;
            }

            if (null != activity && !activity.isFinishing()) {
                dialogView1 = activity.findViewById(R.id.view_videoad_dialog1);
                dialogView2 = activity.findViewById(R.id.view_videoad_dialog2);
                // Back hides either panel without notifying the listener.
                if (dialogView1.getVisibility() == View.VISIBLE || dialogView2.getVisibility() == View.VISIBLE) {
                    dialogView1.setVisibility(View.GONE);
                    dialogView2.setVisibility(View.GONE);
                    return true;
                }
            }
        } catch (Exception e_) {
        }

        // Any exception above, such as a missing view, falls through to false, so the activity
        // handles back itself.
        return false;
    }

    public boolean isProcessShowing() {
        boolean isShowing = false;
        try {
            // A null activity or a missing progress view throws inside the try and is reported as
            // not showing.
            if (activity.findViewById(R.id.ly_videoprocess_view).getVisibility() == View.VISIBLE) {
                isShowing = true;
            }
        } catch (Exception e_) {
        }

        return isShowing;
    }

    public boolean isEarned(CutRes res) {
        String earned = PrefHelper.get(InstaBokehApplication.getAppContext(), "videores_user_earned", res.getResName());
        // Only the exact stored string "true" counts; an absent key gives false.
        return (earned != null && "true".equals(earned)) ? true : false;
    }

    /**
     * Hides only the second panel and leaves the first panel's visibility unchanged.
     */
    protected void closeDialog(boolean autoSelectAdEffect) {
        dialogView2.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDialogClosed(autoSelectAdEffect);
        }
    }

    public void startWatchAd() {
        if (!CutListFragment.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "No Internet connection. Please try later.", Toast.LENGTH_SHORT).show();
            AdAnalytics.logEventSimple("VideoRes_Dialog_nonet");
            return;
        }

        RewardAdManager adManager = RewardAdManager.getInstance("base_rewardad");
        if (adManager != null) {
            // AdConfig gives seconds and the value is scaled to milliseconds, so a setting of 5
            // becomes 5000.
            int timeout = AdConfig.getRewardTimeoutSeconds() * 1000;

            adManager.showAd(activity, timeout, new RewardAdManager.ShowListener() {
                @Override
                public void onAdTimeOut() {
                    if (isProcessShowing()) {
                        processView.setVisibility(View.GONE);
                    }
                    showRewardAd();
                }

                @Override
                public void showSucc() {
                    try {
                        RewardAdManager adManager = RewardAdManager.getInstance("base_rewardad");
                        if (adManager != null)
                            adManager.loadAd(activity, null);
                    } catch (Exception e) {
                    }

                    // The grant is recorded only if the progress view is still visible when the ad
                    // shows. adWatched is then cleared, so it must be set again by onAdEarn.
                    if (isProcessShowing()) {
                        processView.setVisibility(View.GONE);
                        rewardGranted = true;
                        adWatched = false;
                    }
                }

                @Override
                public void showFail(int reason_) {
                }

                @Override
                public void reloadAd() {
                    processView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdEarn() {
                    adWatched = true;
                }

                @Override
                public void onAdColse() {
                    // Closing the ad unlocks only if the reward was earned; otherwise the panels
                    // stay as they were.
                    if (adWatched) {
                        resetDialogState();
                        AdAnalytics.logEventSimple("VideoRes_Dialog_completevideo");
                    }
                }
            });
            // Shown after showAd returns; the callbacks above hide it when the ad shows or times
            // out.
            processView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    /**
     * Every view field used by other methods is assigned here, so this must run before them; all
     * three overlays start hidden.
     */
    void attach(Activity activity) {
        this.activity = activity;
        applied = false;

        dialogView1 = activity.findViewById(R.id.view_videoad_dialog1);
        processView = activity.findViewById(R.id.ly_videoprocess_view);
        closeButton1 = activity.findViewById(R.id.btn_videoad_close1);
        applyButton1 = activity.findViewById(R.id.btn_apply);
        watchImage1 = (ImageView) activity.findViewById(R.id.img_watchviedo_main);

        dialogView2 = activity.findViewById(R.id.view_videoad_dialog2);
        closeButton2 = activity.findViewById(R.id.btn_videoad_close2);
        applyButton2 = activity.findViewById(R.id.btn_apply2);
        watchImage2 = (ImageView) activity.findViewById(R.id.img_watchviedo_main2);

        dialogView1.setVisibility(View.GONE);
        dialogView2.setVisibility(View.GONE);
        processView.setVisibility(View.GONE);

        closeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView1.setVisibility(View.GONE);
                AdAnalytics.logEventSimple("VideoRes_Dialog_close1");
            }
        });

        closeButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the confirmation panel reports false, so the effect is not applied
                // automatically.
                closeDialog(false);
                AdAnalytics.logEventSimple("VideoRes_Dialog_close2");
            }
        });

        applyButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWatchAd();
                AdAnalytics.logEventSimple("VideoRes_Dialog_watchclick");
            }
        });

        applyButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(true);
                applied = true;
                AdAnalytics.logEventSimple("VideoRes_Dialog_applyclick");
            }
        });
    }

    public void showDialog(CutRes res) {
        // A null resource keeps the previous currentRes and images, so a later earned flag is
        // still written for that earlier resource.
        if (res != null) {
            currentRes = res;
            loadImage(currentRes.getImgUrl(), watchImage1, R.drawable.bg_placeholder);
            loadImage(currentRes.getImgUrl(), watchImage2, R.drawable.bg_placeholder);
        }
        dialogView1.setVisibility(View.VISIBLE);
        processView.setVisibility(View.GONE);
        AdAnalytics.logEventSimple("VideoRes_Dialog_show");
    }

}
