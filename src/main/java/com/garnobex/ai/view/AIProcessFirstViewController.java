/*
 * Runs an AI image-effect flow on one Activity. It stacks a picture preview, a processing screen,
 * a stop dialog, a result page and an ad-loading overlay into a root FrameLayout, then switches
 * between them as the user taps and as processing and rewarded-ad callbacks arrive.
 * setupEnhanceView must run before anything that touches views, because it creates them and
 * captures the activity. Tapping verify starts a processing timer: success stores the result
 * bitmap (resized when a target size was set) and opens the result page, while failure restores
 * the preview with a Retry label and a timed error tip. Saving either hands the result straight to
 * the listener or first plays a rewarded ad, and delivers the result only if the reward was earned
 * before the ad closed.
 */
package com.garnobex.ai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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

import nativead.NativeAdLoader;

import app.ads3.RewardAdManager;

/**
 * Every child view created in setupEnhanceView is given this object through setViewClickCallBack,
 * so their taps come back through the AIViewClickListener methods below.
 */
public class AIProcessFirstViewController implements AIViewClickListener {
    private static final String TAG = "ProcessFirstViewController";
    //在线照片选择器
    ViewAIPicShow viewAIPicShow;
    //ai处理中的view
    ViewAINativeAdProcessing viewAIProcessing;
    //ai处理停止弹框
    ViewAIProcessingStopDialog processingStopDialog;
    //ai处理结果
    ViewAIResult viewAIResult;
    //激励广告loading
    LoadindAdView loadindAdView;

    /**
     * Stays null until setupEnhanceView runs; the ad callbacks and loadingAndShowAd check it
     * before use.
     */
    private Activity activity;

    public OnEnhanceFunctionListener mEnhanceFunctionListener;

    /**
     * Its ai_type picks the page titles, and its group name and name tag every analytics event
     * sent from here.
     */
    private AIEffectBeanMaterial proceedMaterial;

    /**
     * Replaced by a new instance on each verify tap, so onAIProcessStopConfirm cancels only the
     * most recent run; it does not exist before the first tap.
     */
    private AIProcessingMinTimer mAIProcessingMinTimer;

    /**
     * Only stores the material; no views exist until setupEnhanceView is called with the owning
     * Activity.
     */
    public AIProcessFirstViewController(Context context, AIEffectBeanMaterial proceedMaterial) {
        this.proceedMaterial = proceedMaterial;
    }

    public void setOnEnhanceFunctionListener(OnEnhanceFunctionListener mEnhanceFunctionListener) {
        this.mEnhanceFunctionListener = mEnhanceFunctionListener;
    }


    /**
     * Shown on the preview, sent for processing, and swapped back onto the result page while the
     * user holds the compare control.
     */
    Bitmap enhanceSrcBmp;
    /**
     * Target output size, read only when isEnhanceSizeSetting is true.
     */
    int mEnhanceSettingWidth;
    int mEnhanceSettingHeight;
    //| 增强后的图片处理
    Bitmap enhanceScaledResultBmp;

    //增强尺寸
    boolean isEnhanceSizeSetting = false;

    /**
     * Once called, the flag is never cleared, so every later successful result is redrawn to this
     * width and height.
     */
    public void setEnhanceBitmapSize(int width, int height) {
        isEnhanceSizeSetting = true;
        mEnhanceSettingWidth = width;
        mEnhanceSettingHeight = height;
    }

    public void setEnhanceSrcBmp(Bitmap bitmap) {
        this.enhanceSrcBmp = bitmap;
    }

    /**
     * Counts save taps in this setup and prefixes the analytics labels; for example, the third
     * save produces "3time_save".
     */
    private int mSaveClickTimes = 0;

    public void setupEnhanceView(Activity owner) {

        this.activity = owner;
        mSaveClickTimes = 0;
        // The activity layout must contain this container, since every overlay below is added to
        // it.
        FrameLayout root = owner.findViewById(R.id.empty_root);

        //| AI处理界面
        viewAIPicShow = new ViewAIPicShow(owner, proceedMaterial);
        FrameLayout.LayoutParams photoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // FrameLayout draws later children on top, so the add order sets the stacking: preview at
        // the bottom, then result, processing, stop dialog, and the ad-loading overlay topmost.
        root.addView(viewAIPicShow, photoLayoutParams);
        viewAIPicShow.setViewClickCallBack(this);
        //AI效果结果页面
        viewAIResult = new ViewAIResult(owner, proceedMaterial);
        // Applied only if setSuccessApplyText was called before setup; a later call does not reach
        // the already built result view.
        if(mSuccessApplyText != null){
            viewAIResult.setApplyText(mSuccessApplyText);
        }
        viewAIResult.setViewClickCallBack(this);
        FrameLayout.LayoutParams resultLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.addView(viewAIResult, resultLayoutParams);
        // The result page starts hidden and is shown only by showAISuccessPage.
        viewAIResult.hide();

        //两个页面标题的改动
        if("sr".equals(proceedMaterial.getAi_type())){
            viewAIPicShow.setPageTitle("Enhance");
            viewAIResult.setPageTitle("Enhance");
        }else{
            viewAIPicShow.setPageTitle("Effect");
            viewAIResult.setPageTitle("Effect");
        }

        //ai处理界面
        viewAIProcessing = new ViewAINativeAdProcessing(owner);
        FrameLayout.LayoutParams processingLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.addView(viewAIProcessing, processingLayoutParams);
        viewAIProcessing.hide();
        //ai处理界面退出提示
        processingStopDialog = new ViewAIProcessingStopDialog(owner, proceedMaterial);
        FrameLayout.LayoutParams processingStopLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.addView(processingStopDialog, processingStopLayoutParams);
        processingStopDialog.setViewClickCallBack(this);
        processingStopDialog.hide();
        loadindAdView = new LoadindAdView(owner);
        FrameLayout.LayoutParams loadingAdLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.addView(loadindAdView, loadingAdLayoutParams);
        loadindAdView.hide();

        // These fields come from the activity layout rather than being created here; the error-tip
        // pair is what showErrorTip toggles.
        mEditText = owner.findViewById(R.id.minEdge);
        imageSize = owner.findViewById(R.id.imagesize);
        imageSize2 = owner.findViewById(R.id.imagesize2);

        dialog_tips_error = owner.findViewById(R.id.dialog_tips_error);
        txt_error_content = owner.findViewById(R.id.txt_error_content);
    }

    /**
     * Call after setEnhanceSrcBmp, since it pushes the current source bitmap into the preview at
     * this moment.
     */
    public void showWatchAdPage() {
        viewAIPicShow.show();
        viewAIPicShow.hideWatchAdTip();
        viewAIPicShow.setIconFreeHide();
        viewAIPicShow.setBtnTxt("GO");
        viewAIPicShow.setAIBitmapSrc(enhanceSrcBmp);

        FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "show");
    }

    RewardAdManager mRewardAdManager;

    public void setUpReWardAdManager(RewardAdManager rewardAdManger) {
        mRewardAdManager = rewardAdManger;
    }

    public void setUpNativeManager(NativeAdLoader adManger) {
        this.mNatvieAdManger = adManger;
    }

    NativeAdLoader mNatvieAdManger;

    /**
     * How long, in milliseconds, an error tip stays visible before showErrorTip's delayed hide
     * runs.
     */
    private long TOAST_DELAY_TIME = 3000;

    /**
     * Maps a processing error to a tip. Network errors get the no-network tip. A server error with
     * ref code 1006 gets the photo-selector tip after 800 ms and leaves the verify button alone.
     * Every other case gets the server-busy tip and resets the button.
     */
    private void handleErrorDialog(AIImageError error) {

        if (error == null) {
            return;
        }
        switch (error.mCode) {
            case AIIMAGE_NETWORK_ERROR:
                AIViewConfig.showStateToast(activity, "处理的回调：AIIMAGE_NETWORK_ERROR");
                showNoNetWorkDialog();
                //重置点击状态
                viewAIPicShow.pointBtnVerifyApply();
                break;
            case AIIMAGE_SERVER_ERROR:
                AIViewConfig.showStateToast(activity, "处理的回调：AIIMAGE_SERVER_ERROR_" + error.mRefCode);
                if (error.mRefCode == 1006) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNoFaceDialog();
                        }
                    }, 800);
                } else {
                    showTimeOutDialog();
                    //重置点击状态
                    viewAIPicShow.pointBtnVerifyApply();
                }
                break;
            default:
                showTimeOutDialog();
                //重置点击状态
                viewAIPicShow.pointBtnVerifyApply();
                break;
        }
    }


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this controller; the delayed runnables touch views.
     */
    Handler mHandler = new Handler();

    /**
     * Reset when an ad starts showing, set by onAdEarn, and read in onAdColse to decide whether
     * the result is delivered.
     */
    private boolean isUserEarned;
    /**
     * One listener instance handles every ad shown through loadingAndShowAd.
     */
    private RewardAdManager.ShowListener mOnAdShowListener = new RewardAdManager.ShowListener() {
        @Override
        public void showSucc() {
            // Starts loading the next rewarded ad as soon as the current one is on screen.
            if (mRewardAdManager != null && activity != null) {
                mRewardAdManager.loadAd(activity, null);
            }
            AIViewConfig.showStateToast(activity, "发请求");
            isAdHasShow = true;
            isUserEarned = false;
            loadindAdView.hide();
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videoshow");
            FlurryEventUtils.sendFlurryEvent("AI_AD_time", mSaveClickTimes + "time_save", "video_show");
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes + "time_save", "show_success");
        }

        @Override
        public void showFail(int errCode) {
            isAdHasShow = false;
            loadindAdView.hide();
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes + "time_save", "show_fail");
        }

        @Override
        public void onAdEarn() {
            AIViewConfig.showStateToast(activity, "获得奖励");
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videocomplete");
            FlurryEventUtils.sendFlurryEvent("AI_AD_time", mSaveClickTimes + "time_save", "video_show_completed");
            isUserEarned = true;
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes + "time_save", "ad_earn");
        }

        @Override
        public void onAdColse() {
            AIViewConfig.showStateToast(activity, "关闭广告");
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "AI_ad_watch_videoclose");

            loadindAdView.hide();
            if (isUserEarned) {
                if (mEnhanceFunctionListener != null) {
                    mEnhanceFunctionListener.onEnhanceApplySuccess(enhanceScaledResultBmp);
                }
            } else {
                showADClosedDialog();
            }
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes + "time_save", "ad_close");

        }

        @Override
        public void onAdTimeOut() {
            //重置点击状态
            viewAIPicShow.pointBtnVerifyApply();
            AIViewConfig.showStateToast(activity, "onTimeOut");
            if (loadindAdView.isShow()) {
                loadindAdView.hide();
                showADLoadingTimeOutDialog();
            }
            FlurryEventUtils.sendFlurryEvent("AI_AD_video_Load", "df", "AI_ad_watch_overtime");
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes + "time_save", "ad_time_out_no_fill");

        }

        @Override
        public void reloadAd() {
            // 重新出现加载
            AIViewConfig.showStateToast(activity, "onTimerStart");
            loadindAdView.show();
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes + "time_save", "no_ad_go_loading");

        }

        public void onAdClick() {
            FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes + "time_save", "ad_click");
        }
    };

    /**
     * Cleared before each show request and on show failure, and set when an ad actually appears.
     */
    private boolean isAdHasShow = false;

    /**
     * The config value is in seconds and the manager takes milliseconds; for example, a value of
     * 10 gives a 10000 ms wait before onAdTimeOut.
     */
    private void loadingAndShowAd() {
        isAdHasShow = false;
        if (mRewardAdManager != null && activity != null) {
            mRewardAdManager.showAd(activity, AIViewConfig.getTimeOverTime() * 1000, mOnAdShowListener);
        }

    }

    String mSuccessApplyText = null;

    public void setSuccessApplyText(String text){
        mSuccessApplyText = text;
    }

    /**
     * Fills the processing screen's ad slot with a 5000 ms load timeout; native style "1" selects
     * the first layout and any other value the second. Nothing loads when ads are off or no loader
     * was supplied.
     */
    private void showProcessNativeAd() {
        if (isShowAd()) {
            if (mNatvieAdManger != null) {
                ViewGroup nativeParent = viewAIProcessing.getNativeAdParent();
                if ("1".equals(AIViewConfig.getNativeAdStyle())) {
                    mNatvieAdManger.loadAd(activity, nativeParent, 5000L, R.layout.native_ad_layout_admob_ai, null);
                } else {
                    mNatvieAdManger.loadAd(activity, nativeParent, 5000L, R.layout.native_ad_layout_admob2_ai, null);
                }
            }
        }
    }

    /**
     * When true, confirming the stop dialog also returns the user to the AI list instead of
     * leaving them on the preview.
     */
    boolean isProcessingBackToAIList = false;

    public void setIsProcessingBackToAIList(boolean isBack) {
        this.isProcessingBackToAIList = isBack;
    }

    private boolean isShowAd = true;

    protected boolean isShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(boolean show) {
        this.isShowAd = show;
    }

    @Override
    public void onReselectPic() {
        if (mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onReselectPic();
        }
    }

    @Override
    public void onBtnVerifyClick() {
        mAIProcessingMinTimer = new AIProcessingMinTimer(activity, proceedMaterial);
        mAIProcessingMinTimer.doTaskA(new AIProcessingMinTimer.ProcessAListener() {

            @Override
            public void timerStart() {
                viewAIProcessing.show();
            }

            @Override
            public void timerFinish() {

            }
        });
        mAIProcessingMinTimer.doTaskB(enhanceSrcBmp, new AIProcessingMinTimer.ProcessBListener() {

            @Override
            public void onError(AIImageError error, long duration, boolean appear) {
                onAIBmpProcessFail(error);
            }

            @Override
            public void onInstantError(final AIImageError.AIImageErrorCode error) {
                handleInstantError(error);
            }

            @Override
            public void onSucess(Bitmap bitmap, long duration, boolean appear) {
                // Without a target size the processing output is kept as is; otherwise it is
                // replaced by a copy drawn to the configured size.
                if (!isEnhanceSizeSetting) {
                    enhanceScaledResultBmp = bitmap;
                } else {
                    enhanceScaledResultBmp = resizeBitmap(bitmap);
                }
                showAISuccessPage();
            }

            // Stretches the whole input into the target rectangle without keeping the aspect
            // ratio; for example, 1000x800 drawn into 500x500 is squeezed more horizontally. The
            // input is recycled afterwards, so only the returned copy may be used.
            private Bitmap resizeBitmap(Bitmap bitmap) {
                Bitmap result = Bitmap.createBitmap(mEnhanceSettingWidth, mEnhanceSettingHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(result);

                Rect src = new Rect();
                src.top = 0;
                src.left = 0;
                src.bottom = bitmap.getHeight();
                src.right = bitmap.getWidth();

                Rect dst = new Rect();
                dst.top = 0;
                dst.left = 0;
                dst.bottom = mEnhanceSettingHeight;
                dst.right = mEnhanceSettingWidth;

                canvas.drawBitmap(bitmap, src, dst, null);

                if (bitmap != result) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                return result;
            }
        });

        // The native ad request starts right after processing is queued, so it loads while the
        // processing screen is shown.
        showProcessNativeAd();
        FlurryEventUtils.sendFlurryEvent("ai_effect_request_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "start_request");
    }

    public void onAIBmpProcessFail(final AIImageError error) {
        // Runs on the UI thread because it is reached from processing callbacks; it leaves the
        // user on the preview with a Retry label before showing the error tip.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewAIProcessing.hide();
                viewAIPicShow.setBtnTxt("Retry");
                handleErrorDialog(error);
                if(mEnhanceFunctionListener != null){
                    mEnhanceFunctionListener.onAiRetryPageShow();
                }
            }
        });
    }

    public void handleInstantError(AIImageError.AIImageErrorCode code) {
        try {
            // AIIMAGE_SUCCESS is ignored. Any other code resets the button on the calling thread,
            // then hides processing and shows the busy tip on the UI thread. Exceptions at either
            // level are swallowed.
            switch (code) {
                case AIIMAGE_SUCCESS:
                    break;
                default:
                    //重置点击状态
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

    @Override
    public void onAIPicShowBackClick() {
        FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "back");
        // Skips finish when the activity is already finishing, so repeated taps do nothing more.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void showAISuccessPage() {
        // Reads enhanceScaledResultBmp inside the runnable, so it shows whatever result was stored
        // when the UI thread runs it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewAIProcessing.hide();
                viewAIResult.show(proceedMaterial);
                if(isShowAd()){
                    viewAIResult.showWatchAdTip();
                }
                viewAIResult.setResultBitmap(enhanceScaledResultBmp);
                if (mEnhanceFunctionListener != null) {
                    mEnhanceFunctionListener.onAiSuccPageShow();
                }
            }
        });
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
        //重置点击状态
        viewAIPicShow.pointBtnVerifyApply();
        viewAIProcessing.hide();
        mAIProcessingMinTimer.cancelAllTask();
        if (isProcessingBackToAIList) {
            if (mEnhanceFunctionListener != null) {
                mEnhanceFunctionListener.onBackToAIList();
            }
        }
    }

    @Override
    public void onAIResultContactTouchDown() {

        FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_contrast");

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

    @Override
    public void onAIResultSaveClick() {
        if (mEnhanceFunctionListener != null) {
            mEnhanceFunctionListener.onSaveButtonClick();
        }
        mSaveClickTimes++;
        FlurryEventUtils.sendFlurryEvent("AI_AD_time", mSaveClickTimes + "time_save", "save_click");
        FlurryEventUtils.sendFlurryEvent("ai_effect_use_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "ai_success_save");
        if (isShowAd()) {
            loadingAndShowAd();
        } else {
            if (mEnhanceFunctionListener != null) {
                mEnhanceFunctionListener.onEnhanceApplySuccess(enhanceScaledResultBmp);
            }
        }
    }

    /**
     * Leaving the activity while the ad overlay is up cancels the wait; onStop below does the
     * same.
     */
    public void onActivityStop() {
        if (loadindAdView.isShow()) {
            loadindAdView.hide();
            unListenAd();
        }
    }

    public void onStop() {
        if (loadindAdView.isShow()) {
            loadindAdView.hide();
            unListenAd();
        }
    }

    /**
     * Asks the manager to block showing the pending ad, so an ad that finishes loading after the
     * user cancelled does not pop up.
     */
    public void unListenAd() {
        if (mRewardAdManager != null) {
            mRewardAdManager.setShowBlocked(true);
        }
        FlurryEventUtils.sendFlurryEvent("AI_Ad_Loading", mSaveClickTimes + "time_save", "load_ad_user_cancel");
    }

    /**
     * Handles back in priority order: dismiss the ad overlay, close the stop dialog, let the
     * result page and then the preview consume it, and during processing open the stop dialog. It
     * returns false only when none apply, so the caller can run the default back action.
     */
    public boolean onBackKeyPress() {
        if (loadindAdView.isShow()) {
            loadindAdView.hide();
            unListenAd();
            return true;
        }

        if (processingStopDialog.isShow()) {
            processingStopDialog.hide();
            FlurryEventUtils.sendFlurryEvent("ai_processing_back_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "service_back_cancel");
            return true;
        }
        if(viewAIResult.backStep()){
            return true;
        }
        if(viewAIPicShow.backKey()){
            return true;
        }
        // Back during processing opens the confirmation instead of leaving; the stop only happens
        // through onAIProcessStopConfirm.
        if (viewAIProcessing.isShow()) {
            processingStopDialog.show();
            return true;
        }
        FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "back");
        return false;
    }


    /**
     * Despite the dialog name, this only shows the photo-selector tip on the preview page.
     */
    private void showNoFaceDialog() {
        viewAIPicShow.showPhotoSelectorTip();
        FlurryEventUtils.sendFlurryEvent("ai_popup", "gopage_chooseimage_instroduce", "show");
    }

    private void showTimeOutDialog() {
        showErrorTip(activity.getString(R.string.server_busy_tip));
    }

    private void showNoNetWorkDialog() {
        showErrorTip(activity.getString(R.string.no_network_tip));
    }

    private void showADLoadingTimeOutDialog() {
        showErrorTip(activity.getString(R.string.ad_not_ready_tip));
    }

    private void showADClosedDialog() {
        showErrorTip(activity.getString(R.string.ad_not_finish_tip));
    }


    ConstraintLayout dialog_tips_error;
    TextView txt_error_content;

    /**
     * Every error path ends here. It sets the text, shows the tip, relabels the button Retry, and
     * posts a hide after TOAST_DELAY_TIME, so the tip disappears by itself after 3000 ms.
     */
    private void showErrorTip(String error) {
        txt_error_content.setText(error);
        dialog_tips_error.setVisibility(View.VISIBLE);
        viewAIPicShow.setBtnTxt("Retry");
        FlurryEventUtils.sendFlurryEvent("ai_go_page_" + proceedMaterial.getGroup_name(), proceedMaterial.getName(), "retry");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog_tips_error.setVisibility(View.GONE);
            }
        }, TOAST_DELAY_TIME);
    }


    TextView imageSize;
    TextView imageSize2;
    EditText mEditText;

}
