/*
 * Runs one AI image effect for a chosen material and drives the overlay screens around it,
 * charging each run against a stored free-use count or a rewarded video ad. setupEnhanceView
 * stacks the picture, result, processing, stop-dialog and ad-loading views in one root FrameLayout
 * and stores the activity. createAiProcess must come after it, because it hands that stored
 * activity to AIProcess. A run starts from onBtnVerifyClick or from the ad listener's showSucc,
 * with the bitmap given to setEnhanceSrcBmp. The processing callbacks and the ad callbacks share
 * processSucess, mAIImageError and isUserEarned, so whichever finishes last decides whether the
 * result page or an error is shown.
 */
package com.garnobex.ai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.AIViewClickListener;
import com.garnobex.ai.interfaces.OnEnhanceFunctionListener;
import com.garnobex.ai.utis.FlurryEventUtils;

import org.cyvirix.aiimage.AIImageError;

import app.ads3.RewardAdManager;

/**
 * 效果UI view的controller
 */
public class AIAdBeforeProcessViewController implements AIViewClickListener {

    private static final String TAG = "AdBeforeProcessViewController";
    private Activity activity;
    private AIProcess mAIProcess;

    ViewAIProcessing viewAIProcessing;
    ViewAIResult viewAIResult;
    ViewAIPicShow viewAIPicShow;
    ViewAIProcessingStopDialog processingStopDialog;
    LoadindAdView loadindAdView;
    /**
     * Source image given to setEnhanceSrcBmp; it is processed on each run and shown again while
     * the result is touched for comparison.
     */
    Bitmap enhanceSrcBmp;
    /**
     * Latest processed bitmap, set by onImageProcessed; it is passed to the listener on save and
     * restored when the comparison touch ends.
     */
    Bitmap enhanceScaledResultBmp;
    private AIEffectBeanMaterial proceedMaterial;
    /**
     * Written by both processing callbacks and read in onAdColse, so an ad closed after processing
     * ended can still show the stored outcome.
     */
    private boolean processSucess;
    private AIImageError mAIImageError;
    /**
     * True only after the ad reports a reward; showSucc clears it before each ad-funded run, so a
     * reward from an earlier ad is never carried over.
     */
    private boolean isUserEarned;
    EditText mEditText;
    TextView imageSize;
    TextView imageSize2;
    ConstraintLayout dialog_tips_error;
    TextView txt_error_content;

    //错误提示框显示时间
    private long TOAST_DELAY_TIME = 3000;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this controller; the delayed error-tip hide and the delayed photo-selector tip run there.
     */
    Handler mHandler = new Handler();

    /**
     * Stores only the material; the activity field stays null until setupEnhanceView runs, so no
     * other method may be called before that.
     */
    public AIAdBeforeProcessViewController(Context context, AIEffectBeanMaterial material) {
        this.proceedMaterial = material;
    }

    /***
     * 创建ai效果处理类
     */
    public void createAiProcess() {
        // Reads the activity field now, so calling this before setupEnhanceView gives AIProcess a
        // null activity.
        mAIProcess = new AIProcess(activity, new AIProcess.EnhanceProcessListener() {
            @Override
            public void onImageProcessed(Bitmap bitmap, long processTimeCost, boolean isFreeTime) {
                // Outcome fields are written before any UI decision, so onAdColse can still read
                // them if the ad is still on screen.
                processSucess = true;
                enhanceScaledResultBmp = bitmap;
                // The callback may arrive off the UI thread, so view changes are posted to it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (viewAIProcessing.isShow()) {
                            viewAIProcessing.hide();
                        }
                    }
                });

                // The free count is read when the result arrives, not when the run started: with 1
                // free use left, the page shows, the count drops to 0 and the button switches to
                // the ad state.
                if (AIViewConfig.getFreeTimes(activity) > 0) {
                    showAISuccessPage();
                    AIViewConfig.subtractFreeTims(activity);
                    updateViewPicShowBtn();
                } else if (isUserEarned) {
                    showAISuccessPage();
                }
            }

            @Override
            public void onImageProcessFailed(AIImageError errorCode, long processTimeCostByErr, boolean isFreeTime) {
                processSucess = false;
                mAIImageError = errorCode;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (viewAIProcessing.isShow()) {
                            viewAIProcessing.hide();
                        }
                    }
                });

                // As on success, a failure during an unrewarded ad is held in mAIImageError until
                // the ad closes.
                if (isUserEarned || AIViewConfig.getFreeTimes(activity) > 0) {
                    onAIBmpProcessFail(mAIImageError);
                }
            }
        }, proceedMaterial);
    }

    /**
     * Checks the process error code right after startProcess to catch a failure that is already
     * known; any non-success code hides the spinner and shows the server-busy tip.
     */
    public void handleInstantError() {
        try {
            switch (mAIProcess.getEnhanceImageErrorCode()) {
                case AIIMAGE_SUCCESS:
                    break;
                default:
                    // Resets the verify button so the user can try again.
                    viewAIPicShow.pointBtnVerifyApply();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                viewAIProcessing.hide();
                                showTimeOutDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Views added later are drawn above earlier ones in a FrameLayout, so this order puts the
     * ad-loading view on top and the picture view at the bottom; -1 is MATCH_PARENT for both
     * sides.
     */
    public void setupEnhanceView(final Activity activity) {
        this.activity = activity;
        final FrameLayout layout = activity.findViewById(R.id.empty_root);
        //展示界面
        viewAIPicShow = new ViewAIPicShow(activity, proceedMaterial);
        layout.addView(viewAIPicShow, new FrameLayout.LayoutParams(-1, -1));
        viewAIPicShow.setViewClickCallBack(this);

        //预览界面
        viewAIResult = new ViewAIResult(activity, proceedMaterial);
        layout.addView(viewAIResult, new FrameLayout.LayoutParams(-1, -1));
        viewAIResult.setViewClickCallBack(this);
        viewAIResult.hide();
        // The material type "sr" gets the "Enhance" title on both pages; any other type, null
        // included, gets "Effect".
        if ("sr".equals(proceedMaterial.getAi_type())) {
            viewAIPicShow.setPageTitle("Enhance");
            viewAIResult.setPageTitle("Enhance");
        } else {
            viewAIPicShow.setPageTitle("Effect");
            viewAIResult.setPageTitle("Effect");
        }

        //处理中界面
        viewAIProcessing = new ViewAIProcessing(activity);
        layout.addView(viewAIProcessing, new FrameLayout.LayoutParams(-1, -1));
        viewAIProcessing.hide();

        // 处理停止界面
        processingStopDialog = new ViewAIProcessingStopDialog(activity, proceedMaterial);
        layout.addView(processingStopDialog, new FrameLayout.LayoutParams(-1, -1));
        processingStopDialog.setViewClickCallBack(this);
        processingStopDialog.hide();

        //广告加载界面
        loadindAdView = new LoadindAdView(activity);
        layout.addView(loadindAdView, new FrameLayout.LayoutParams(-1, -1));
        loadindAdView.hide();

        this.mEditText = activity.findViewById(R.id.minEdge);
        imageSize = activity.findViewById(R.id.imagesize);
        imageSize2 = activity.findViewById(R.id.imagesize2);
        dialog_tips_error = activity.findViewById(R.id.dialog_tips_error);
        txt_error_content = activity.findViewById(R.id.txt_error_content);

        //免费用户提示框的确认按钮
        activity.findViewById(R.id.btn_free_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFreeDialog();
                handleErrorDialog(mAIImageError);
            }
        });
    }

    private void hideFreeDialog() {
        activity.findViewById(R.id.dialog_freetouser).setVisibility(View.GONE);
        viewAIPicShow.setIconFreeShow();
    }

    /**
     * Shows the picture page with the source image and refreshes the button for the current free
     * count.
     */
    public void showWatchAdPage() {
        viewAIPicShow.show();
        viewAIPicShow.setAIBitmapSrc(enhanceSrcBmp);
        updateViewPicShowBtn();
    }

    /**
     * Always posted to the UI thread, so it is safe to call from the processing callbacks.
     */
    public void showAISuccessPage() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewAIProcessing.hide();
                viewAIResult.show(proceedMaterial);
                viewAIResult.hideWatchAdTip();
                viewAIResult.setResultBitmap(enhanceScaledResultBmp);
            }
        });
    }

    /**
     * Callbacks for the rewarded ad; showSucc starts processing while the ad plays, and onAdColse
     * decides what the user sees once it ends.
     */
    private RewardAdManager.ShowListener mOnAdShowListener = new RewardAdManager.ShowListener() {
        @Override
        public void showFail(int errorCode) {
            loadindAdView.hide();
        }

        @Override
        public void showSucc() {
            try {
                // Loads the next ad now, while this one plays.
                if (mRewardAdManager != null && activity != null)
                    mRewardAdManager.loadAd(activity, null);
                AIViewConfig.showStateToast(activity, "发请求");
                // The reward flag and outcome fields are cleared before startProcess, so a quick
                // callback cannot see values from an earlier run.
                isUserEarned = false;
                loadindAdView.hide();
                FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videoshow");

                processSucess = false;
                mAIImageError = null;
                mAIProcess.startProcess(enhanceSrcBmp);
                handleInstantError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdEarn() {
            AIViewConfig.showStateToast(activity, "获得奖励");
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videocomplete");
            isUserEarned = true;
        }

        @Override
        public void onAdColse() {
            AIViewConfig.showStateToast(activity, "关闭广告");
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videoclose");

            try {
                loadindAdView.hide();
                if (isUserEarned) {
                    if (processSucess) {
                        showAISuccessPage();
                    } else if (mAIProcess.isProcessingImage()) {
                        viewAIProcessing.show();
                    } else {
                        onAIBmpProcessFail(mAIImageError);
                    }
                } else {
                    // Closed without a reward: only the "ad not finished" tip is shown, and any
                    // finished result stays hidden.
                    showADClosedDialog();
                }
            } catch (Exception e) {
            }
        }

        public void onAdClick() {

        }

        @Override
        public void onAdTimeOut() {
            AIViewConfig.showStateToast(activity, "广告位超时");
            if (loadindAdView.isShow()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadindAdView.hide();
                        showADLoadingTimeOutDialog();
                    }
                });
            }
        }

        @Override
        public void reloadAd() {
            AIViewConfig.showStateToast(activity, "onTimerStart");
            // Shows the loading overlay while the ad manager retries; exceptions are dropped.
            try {
                loadindAdView.show();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Example: with 2 free uses the button reads " Free x2", with a leading space, and the ad tip
     * is hidden; at 0 it reads "GO" and the ad tip shows.
     */
    private void updateViewPicShowBtn() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AIViewConfig.getFreeTimes(activity) > 0) {
                    viewAIPicShow.setIconFreeShow();
                    viewAIPicShow.hideWatchAdTip();
                    viewAIPicShow.setBtnTxt(" Free x" + AIViewConfig.getFreeTimes(activity));
                } else {
                    viewAIPicShow.setIconFreeHide();
                    viewAIPicShow.showWatchAdTip();
                    viewAIPicShow.setBtnTxt("GO");
                }
            }
        });
    }

    RewardAdManager mRewardAdManager;

    public void setUpReWardAdManager(RewardAdManager mRewardAdManager) {
        this.mRewardAdManager = mRewardAdManager;
    }

    /***
     * 显示错误的提示框(通过View显示)
     */
    private void handleErrorDialog(AIImageError error) {
        // A null error, as after a reset in onBtnVerifyClick or showSucc, shows no tip.
        if (error == null) {
            return;  //错误为空时不处理
        }

        switch (error.mCode) {
            case AIIMAGE_NETWORK_ERROR:
                AIViewConfig.showStateToast(activity, "处理的回调：AIIMAGE_NETWORK_ERROR");
                showNoNetWorkDialog();
                viewAIPicShow.pointBtnVerifyApply();
                break;
            case AIIMAGE_SERVER_ERROR:
                AIViewConfig.showStateToast(activity, "处理的回调：AIIMAGE_SERVER_ERROR_" + error.mRefCode);
                // Server reference code 1006 goes to the photo-selector tip instead of the busy
                // tip and leaves the verify button as it is.
                if (error.mRefCode == 1006) {
                    // Delayed by 800 ms on mHandler rather than shown at once.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNoFaceDialog();
                        }
                    }, 800);
                } else {
                    showTimeOutDialog();
                    viewAIPicShow.pointBtnVerifyApply();
                }
                break;
            default:
                showTimeOutDialog();
                viewAIPicShow.pointBtnVerifyApply();
                break;
        }
    }

    /**
     * 显示不支持人像处理的界面
     */
    private void showNoFaceDialog() {
        viewAIPicShow.showPhotoSelectorTip();
        FlurryEventUtils.sendFlurryEvent("ai_popup", "gopage_chooseimage_instroduce", "show");
    }

    /**
     * 显示无网络的提示框
     */
    private void showNoNetWorkDialog() {
        showErrorTip(activity.getString(R.string.no_network_tip));
    }


    private void showADClosedDialog() {
        showErrorTip(activity.getString(R.string.ad_not_finish_tip));
    }

    private void showADLoadingTimeOutDialog() {
        showErrorTip(activity.getString(R.string.ad_not_ready_tip));
    }

    /**
     * 显示服务器繁忙、处理超时、处理失败的提示框
     */
    private void showTimeOutDialog() {
        showErrorTip(activity.getString(R.string.server_busy_tip));
    }

    /**
     * 显示错误的提示框
     */
    private void showErrorTip(String tipText) {
        txt_error_content.setText(tipText);
        dialog_tips_error.setVisibility(View.VISIBLE);
        viewAIPicShow.setBtnTxt("Retry");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog_tips_error.setVisibility(View.GONE);
            }
        }, TOAST_DELAY_TIME);
    }

    /**
     * Runs on the UI thread. When no free uses remain, the stored count is reset and the free-use
     * dialog opens instead of the error; its OK button shows the error afterwards.
     */
    private void onAIBmpProcessFail(final AIImageError errorCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AIViewConfig.getFreeTimes(activity) <= 0) {
                    showFreeDialog();
                    AIViewConfig.reSetFreeTimes(activity);
                    viewAIPicShow.hideWatchAdTip();
                    // Reads the count after the reset, so the button shows the restored number of
                    // free uses.
                    viewAIPicShow.setBtnTxt("Free x" + AIViewConfig.getFreeTimes(activity));
                } else {
                    viewAIProcessing.hide();
                    handleErrorDialog(errorCode);
                }
            }
        });
    }

    private void showFreeDialog() {
        activity.findViewById(R.id.dialog_freetouser).setVisibility(View.VISIBLE);
    }

    /***
     * 处理返回键按下事件
     */
    public boolean onBackKeyPress() {
        if (loadindAdView.isShow()) {
            loadindAdView.hide();
            // Blocks the ad's callbacks so a dismissed ad cannot start processing.
            unListenAd();
            return true;
        }
        if (viewAIResult.backStep()) {
            return true;
        }
        if (viewAIPicShow.backKey()) {
            return true;
        }
        if (processingStopDialog.isShow()) {
            processingStopDialog.hide();
            FlurryEventUtils.sendFlurryEvent("ai_processing_back_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "service_back_cancel");
            return true;
        }
        // Back during processing only asks for confirmation; cancelling happens in
        // onAIProcessStopConfirm.
        if (viewAIProcessing.isShow()) {
            processingStopDialog.show();

            return true;
        }
        FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "back");
        return false;
    }

    /**
     * Blocks ad display on the manager, if one was set; used when Back dismisses the loader.
     */
    public void unListenAd() {
        if (mRewardAdManager != null)
            mRewardAdManager.setShowBlocked(true);
    }


    public OnEnhanceFunctionListener mEnhanceFunctionListener;

    public void setOnEnhanceFunctionListener(OnEnhanceFunctionListener l) {
        mEnhanceFunctionListener = l;
    }

    @Override
    public void onAIPicShowBackClick() {
        FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "back");
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onReselectPic() {
        if (mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onReselectPic();
        }
    }

    @Override
    public void onBtnVerifyClick() {
        // With free uses left, processing starts at once with the spinner shown; otherwise the run
        // waits for a rewarded ad, and the free use is only deducted when the result arrives.
        if (AIViewConfig.getFreeTimes(activity) > 0) {
            processSucess = false;
            mAIImageError = null;
            viewAIProcessing.show();
            mAIProcess.startProcess(enhanceSrcBmp);
            handleInstantError();
        } else {
            loadingAndShowAd();
        }

    }

    private void loadingAndShowAd() {
        if (mRewardAdManager != null && activity != null) {
            // The configured timeout is in seconds and is converted to milliseconds, e.g. 5
            // becomes 5000; nothing happens if no ad manager was set.
            int timeOutMils = AIViewConfig.getTimeOverTime()*1000;
            mRewardAdManager.showAd(activity, timeOutMils, mOnAdShowListener);
        }
    }

    @Override
    public void onAIResultSaveClick() {
        FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_save");
        if (mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onEnhanceApplySuccess(enhanceScaledResultBmp);
        }
    }

    @Override
    public void onAIResultBackConfirm() {
        FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_back_popup_confirm");
        if (mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onBackToAIList();
        }
    }

    @Override
    public void onAIProcessStopConfirm() {
        FlurryEventUtils.sendFlurryEvent("ai_processing_back_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "service_back_confirm");
        // Resets the button, hides the spinner, then cancels the running process.
        viewAIPicShow.pointBtnVerifyApply();
        viewAIProcessing.hide();
        // 取消增强大图处理
        mAIProcess.cancelEnhanceProcess();
    }

    @Override
    public void onAIResultContactTouchDown() {
        FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_contrast");
        // Pressing the result shows the source image and releasing restores the result, giving a
        // before/after comparison.
        if (viewAIResult != null) {
            viewAIResult.setResultBitmap(enhanceSrcBmp);
        }
    }

    @Override
    public void onAIResultContactTouchUp() {
        if (viewAIResult != null) {
            viewAIResult.setResultBitmap(enhanceScaledResultBmp);
        }
    }

    public void setEnhanceSrcBmp(Bitmap enhanceSrcBmp) {
        this.enhanceSrcBmp = enhanceSrcBmp;
    }
}
