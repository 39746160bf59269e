/*
 * Abstract view that starts the AI enhance flow for one material as soon as it receives a user
 * bitmap. setImageBitmap builds an EnhanceExecute, which creates an AIProcessFirstViewController2
 * from this view's settings and the ad managers that subclasses return, then shows the watch-ad
 * page and triggers verify. Controller callbacks are routed back to the abstract hooks for
 * closing, sharing and picking another photo. The setters are read only when the controller is
 * built, so they must be called before setImageBitmap to take effect.
 */
package com.garnobex.ai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.OnEnhanceFunctionListener;
import com.garnobex.ai.utis.FlurryEventUtils;

import org.cyvirix.aiimage.AIImageError;

import nativead.NativeAdLoader;
import app.ads3.RewardAdManager;

public abstract class MainProcessBeforeAdView extends ConstraintLayout {
    Context mContext;
    protected AIEffectBeanMaterial proceedingMaterial;

    Bitmap srcBmpFromUser = null;
    /**
     * Set by the apply-success callback to the same bitmap that is handed to topToShare.
     */
    Bitmap enhanceScaledResultBmp = null;
    boolean isShowDoyouLike = true;
    String mSuccessApplyText = null;
    /**
     * Applied to the controller only when isEnhanceSizeSetting is true, that is, after
     * setEnhanceBitmapSize has been called.
     */
    int  mEnhanceSettingWidth, mEnhanceSettingHeight;
    boolean isProcessingBackToAIList = false;
    boolean isEnhanceSizeSetting = false;

    private EnhanceExecute mEnhanceExcute;

    public MainProcessBeforeAdView(@NonNull Context context, AIEffectBeanMaterial aiEffectBeanMaterial) {
        super(context);
        mContext = context;
        proceedingMaterial = aiEffectBeanMaterial;
        initView();
    }

    public MainProcessBeforeAdView(@NonNull Context context, AIEffectBeanMaterial aiEffectBeanMaterial, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        proceedingMaterial = aiEffectBeanMaterial;
        initView();
    }

    public MainProcessBeforeAdView(@NonNull Context context, AIEffectBeanMaterial aiEffectBeanMaterial, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        proceedingMaterial = aiEffectBeanMaterial;
        initView();
    }

    /**
     * Subclass hooks: the two ad managers are fetched each time a controller is built, and the
     * others are called from controller callbacks.
     */
    protected abstract RewardAdManager getReWardAdManager();

    protected abstract NativeAdLoader getNativeManger();

    protected abstract void topToShare(Bitmap resultBmp);

    protected abstract void jumpPhotoSelectorActivity(AIEffectBeanMaterial ai_data);

    protected abstract void onClose();

    private void initView(){
        LayoutInflater layoutInflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.activity_process_before_ad_main, this, true);
    }

    /**
     * Returns false before any bitmap has started a flow; otherwise it returns whatever the
     * controller's back handling returns.
     */
    public boolean onBackKey() {
        if(mEnhanceExcute != null){
            return mEnhanceExcute.onKeyProcessBack();
        }
        return false;

    }

    public void setImageBitmap(Activity activity, Bitmap bitmap) {
        try {
            srcBmpFromUser = bitmap;
            // A null or recycled bitmap, or a material without an ai type, starts nothing but
            // still invalidates. Each valid call replaces the previous executor, so back-key
            // handling goes to the newest controller.
            if (!(srcBmpFromUser == null || srcBmpFromUser.isRecycled()
                    || proceedingMaterial == null || proceedingMaterial.getAi_type() == null)) {
                 mEnhanceExcute = new EnhanceExecute(activity, proceedingMaterial);
                mEnhanceExcute.executeEnhance(srcBmpFromUser);
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEnhanceBitmapSize(int width, int height) {
        isEnhanceSizeSetting = true;
        mEnhanceSettingWidth = width;
        mEnhanceSettingHeight = height;
    }

    public void setIsProcessingBackToAIList(boolean isProcessingBackToAIList) {
        this.isProcessingBackToAIList = isProcessingBackToAIList;
    }

    public void setIsShowDoyouLike(boolean isShowDoyouLike) {
        this.isShowDoyouLike = isShowDoyouLike;
    }

    public void setSuccessApplyText(String successApplyText) {
        this.mSuccessApplyText = successApplyText;
    }


    /**
     * Owns one controller per enhance run and records whether the result was applied.
     */
    class EnhanceExecute{

        private final Activity mInnerActivity;
        private AIProcessFirstViewController mInnerAIViewController;
        private String mAITite;
        private AIEffectBeanMaterial proceedMaterial;
        private boolean mIsEnhanaceApply = false;

        public EnhanceExecute(Activity activity, AIEffectBeanMaterial aiEffectBeanMaterial) {
            mInnerActivity = activity;
            proceedMaterial = aiEffectBeanMaterial;
        }

        /**
         * Builds the controller in a fixed order: optional success text, back-to-list flag, native
         * and reward ad managers, then setupEnhanceView and finally the function listener.
         */
        private AIProcessFirstViewController2 initEnhanceProcess2 (){
            AIProcessFirstViewController2 aiProcessFirstViewController2 = new AIProcessFirstViewController2(mInnerActivity, proceedMaterial);
            if (mSuccessApplyText != null)
                aiProcessFirstViewController2.setSuccessApplyText(mSuccessApplyText);
            aiProcessFirstViewController2.setIsProcessingBackToAIList(isProcessingBackToAIList);
            aiProcessFirstViewController2.setUpNativeManager(getNativeManger());
            aiProcessFirstViewController2.setUpReWardAdManager(getReWardAdManager());
            aiProcessFirstViewController2.setupEnhanceView(mInnerActivity);
            aiProcessFirstViewController2.setOnEnhanceFunctionListener(new OnEnhanceFunctionListener() {
                @Override
                public void onBackToAIList() {
                    onClose();
                }

                // The run is marked as applied only after topToShare returns.
                @Override
                public void onEnhanceApplySuccess(Bitmap EnBmp) {
                    enhanceScaledResultBmp = EnBmp;
                    topToShare(EnBmp);

                    mIsEnhanaceApply = true;
                }

                @Override
                public void onEnhanceProcessCanced() {
                    disposeEnhance();

                }

                @Override
                public void onSaveButtonClick() {

                }

                @Override
                public void onAiSuccPageShow() {

                }

                @Override
                public void onAiRetryPageShow() {

                }

                @Override
                public void onReselectPic() {
                    jumpPhotoSelectorActivity(proceedMaterial);
                }

            });
            return aiProcessFirstViewController2;
        }
        /**
         * The size override, if set, goes in after the source bitmap. onBtnVerifyClick resolves to
         * the override in AIProcessFirstViewController2, so each run also sends the request event.
         */
        public void executeEnhance(Bitmap mFromSonBmp){
            mInnerAIViewController = initEnhanceProcess2();
            mInnerAIViewController.setEnhanceSrcBmp(mFromSonBmp);
            if(isEnhanceSizeSetting){
                mInnerAIViewController.setEnhanceBitmapSize(mEnhanceSettingWidth, mEnhanceSettingHeight);
            }
            mInnerAIViewController.showWatchAdPage();
            mInnerAIViewController.onBtnVerifyClick();
        }

        public boolean onKeyProcessBack(){
            if(mInnerAIViewController != null){
                return mInnerAIViewController.onBackKeyPress();
            }
            return false;
        }


        /**
         * Requires executeEnhance to have run first, since the controller is created there.
         */
        public void onStop() {
            mInnerAIViewController.onStop();
        }

        public void disposeEnhance() {
        }

        /**
         * Becomes true on the first apply success and is not reset for this executor.
         */
        public boolean isEnhanaceApply() {
            return mIsEnhanaceApply;
        }
    }
    /**
     * Controller subclass that sends Flurry events after the base behaviour and changes the back
     * action on the result page.
     */
    class AIProcessFirstViewController2 extends AIProcessFirstViewController{

        public AIProcessFirstViewController2(Context context, AIEffectBeanMaterial proceedingMaterial) {
            super(context, proceedingMaterial);
        }

        @Override
        public void onAIBmpProcessFail(AIImageError outErrorCode) {
            super.onAIBmpProcessFail(outErrorCode);
        }

        @Override
        public void showAISuccessPage() {
            super.showAISuccessPage();
            // log it!
            FlurryEventUtils.sendFlurryEvent("square_tools", "tools_enhance", "success_show");
        }

        @Override
        public void onAIResultSaveClick() {
            super.onAIResultSaveClick();
            FlurryEventUtils.sendFlurryEvent("square_tools", "tools_enhance", "success_confirm");
        }

        /**
         * Does not call the base method; it detaches the whole outer view from its parent, and
         * does nothing if the view is not attached.
         */
        @Override
        public void onAIPicShowBackClick() {
            if (MainProcessBeforeAdView.this.getParent() != null) {
                ((ViewGroup)  MainProcessBeforeAdView.this.getParent()).removeView( MainProcessBeforeAdView.this);
            }
        }

        @Override
        public void onBtnVerifyClick() {
            super.onBtnVerifyClick();
            FlurryEventUtils.sendFlurryEvent("square_tools", "tools_enhance", "request");
        }
    }

}
