/*
 * A ConstraintLayout that inflates a layout supplied by the caller and shows a reward ad through
 * RewardAdManager when a chosen view inside that layout is tapped. setLayout, setRewardAdManager
 * and setShowAdActivity must all have been called before the tap, because showAd uses the manager,
 * ad id and activity they store. After the ad closes, the next ad is loaded. Display success and
 * failure both lead to the onAdShown hook, and a reload request leads to onAdReload. Both hooks
 * are empty and exist for subclasses to override.
 */
package com.miribex.ui.rewardad;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads3.RewardAdManager;

public class WatchAdDialog extends ConstraintLayout {
    Context context;
    Activity activity;
    View adView;
    int layoutResId;
    int clickViewId;
    RewardAdManager rewardAdManager;
    long adId;

    public WatchAdDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Inflating with attachToRoot true adds the layout to this view and returns this view, so
     * adView refers to the dialog itself. clickViewId must exist in that layout, or the listener
     * call fails with a NullPointerException.
     */
    public void setLayout(int layoutResId, int clickViewId, int adResId) {
        this.layoutResId = layoutResId;
        this.clickViewId = clickViewId;
        adView = LayoutInflater.from(context).inflate(this.layoutResId, this, true);
        adView.findViewById(this.clickViewId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAd();
            }
        });
    }

    public void setRewardAdManager(RewardAdManager rewardAdManager, long adId) {
        this.rewardAdManager = rewardAdManager;
        this.adId = adId;
    }

    protected View getThisView(){
        return  adView;
    };

    private void showAd() {
        // If setRewardAdManager was never called, rewardAdManager is null and this line throws a
        // NullPointerException.
        rewardAdManager.showAd(activity, adId, new RewardAdManager.ShowListener() {
            @Override
            public void onAdColse() {
                // Closing an ad starts loading the next one, with no listener, so a later tap has
                // an ad ready.
                rewardAdManager.loadAd(activity, null);
            }

            @Override
            public void onAdEarn() {
            }

            @Override
            public void onAdTimeOut() {
            }

            @Override
            public void reloadAd() {
                onAdReload();
            }

            @Override
            public void showSucc() {
                //正常显示广告
                onAdShown();
            }

            @Override
            public void showFail(int errorCode) {
                //广告相关错误，原因：错误码
                onAdShown();
            }
        });
    }

    public void setupView() {

    }

    /**
     * Empty by default; subclasses override it to react after the ad has been shown or has failed
     * to show.
     */
    protected void onAdShown() {

    }

    protected void onAdReload() {

    }


    public void setOnWatchAdDialogListener(WatchAdDialogListener listener) {


    }

    public void setShowAdActivity(Activity activity) {
        this.activity = activity;
    }

    public interface WatchAdDialogListener {
    }
}
