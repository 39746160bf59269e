/*
 * Shows a full-screen activity that takes a picture URI and an effect material from the launching
 * intent, crops the picture, and hands the bitmap to an inner EnhanceExecute. EnhanceExecute
 * builds an AIProcessFirstViewController, passes it the ad managers, and routes its callbacks back
 * to the activity's protected hook methods, which subclasses can override. The order runs
 * onCreate, then initData, then the asynchronous crop callback, then executeEnhance, with a
 * loading view shown across the crop. After that, the back key and onStop are forwarded to the
 * controller once it exists.
 */
package com.garnobex.ai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.garnobex.ai.R;
import com.garnobex.ai.SysConfig;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.OnEnhanceFunctionListener;
import crop.ImageCropper;
import crop.OnBitmapCropListener2;
import com.garnobex.ai.view.AIProcessFirstViewController;
import com.google.firebase.analytics.FirebaseAnalytics;

import nativead.NativeAdLoader;
import app.ads3.RewardAdManager;

import java.io.File;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class MainProcessBeforeAdActivity extends FragmentActivityTemplate {

    private Uri mImageUri;

    protected AIEffectBeanMaterial proceedingMaterial;

    Bitmap srcBmpFromUser = null;

    Bitmap enhanceScaledResultBmp = null;

    private EnhanceExecute mEnhanceExcute;

    /**
     * Hides the loading view only if it is currently visible; it is called once the controller has
     * taken the cropped bitmap.
     */
    public void dismissLoading() {
        if (findViewById(R.id.loading_image).getVisibility() == View.VISIBLE) {
            findViewById(R.id.loading_image).setVisibility(View.GONE);
        }
    }

    /**
     * Returns null in this class, so onResume skips the native loader and the controller receives
     * a null manager unless a subclass overrides this.
     */
    protected NativeAdLoader getNativeManger() {
        return null;
    }

    protected RewardAdManager getReWardAdManager() {
        return null;
    }

    /**
     * A null URI, such as when the intent had no "uri" extra, ends the activity with a toast
     * before any cropping starts.
     */
    protected void initData() {
        showLoading();
        if (mImageUri == null) {
            Toast.makeText(this, "Sorry, can't find your image!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ImageCropper.crop(this, mImageUri, SysConfig.getImageQuality(this), new OnBitmapCropListener2() {
            @Override
            public void onBitmapCropFinish(final Bitmap bmp) {
                // The crop result is dropped if the activity is already closing or the bitmap is
                // missing or recycled.
                if (isFinishing() == true || bmp == null || bmp.isRecycled()) {
                    return;
                }
                // The crop listener may run off the main thread, so the field writes and
                // controller setup are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            srcBmpFromUser = bmp;
                            if (srcBmpFromUser == null || srcBmpFromUser.isRecycled()) {
                                return;
                            }
                            // Without a material or its AI type there is nothing to process; the
                            // method returns here and the loading view stays visible.
                            if (proceedingMaterial == null || proceedingMaterial.getAi_type() == null) {
                                return;
                            }
                            mEnhanceExcute = new EnhanceExecute(MainProcessBeforeAdActivity.this, proceedingMaterial);
                            mEnhanceExcute.executeEnhance(srcBmpFromUser);
                            dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_before_ad_main);

        Intent intent = getIntent();
        // Without this extra, mImageUri stays null and initData finishes the activity.
        if (intent.hasExtra("uri")) {
            mImageUri = (Uri) intent.getParcelableExtra("uri");
            try {
                // A null extra makes toString throw; the empty catch swallows it and the null
                // check below finishes the activity.
                String path = mImageUri.toString();
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith("/storage/")) {
                        File file = new File(path);
                        mImageUri = Uri.fromFile(file);
                    }
                }
            } catch (Exception e) {
            }
            if (mImageUri == null) {
                finish();
                return;
            }
            setSrcImageUri(mImageUri);
        }
        if (getIntent() != null) {
            proceedingMaterial = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");
        }
        // Must come after the URI and material are read, because initData checks both.
        initData();
        FirebaseAnalytics.getInstance(this).logEvent("ai_effectgo_show", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets the back key first; only when it does not consume it does the
        // default handling, which closes the activity, run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mEnhanceExcute != null) {
            boolean processed = mEnhanceExcute.onKeyProcessBack();
            if (processed) {
                return processed;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeAdLoader nativeLoader = getNativeManger();
        if (nativeLoader != null) {
            nativeLoader.onResume(this, null);
        }
    }

    @Override
    protected void onStop() {
        // Forwards the stop to the controller before the superclass handles it.
        if (mEnhanceExcute != null) {
            mEnhanceExcute.onActivityStop();
        }
        super.onStop();
    }

    public void showLoading() {
        findViewById(R.id.loading_image).setVisibility(View.VISIBLE);
    }

    protected void aiRetryPageShow() {

    }

    protected void aiSuccessPageShow() {

    }

    protected boolean isNoAdUser() {
        return false;
    }

    protected void jumpAIListActivity() {

    }

    protected void jumpPhotoSelectorActivity(AIEffectBeanMaterial proceedingMaterial) {

    }

    public void onAiSaveButtonClick() {

    }

    public void setSrcImageUri(Uri uri) {
        mImageUri = uri;
    }

    public void topToShare(Bitmap result) {

    }

    /**
     * Owns one controller per processing run and records whether an enhance result has been
     * applied.
     */
    class EnhanceExecute {
        private final Activity mInnerActivity;
        private boolean mIsEnhanaceApply = false;
        private AIEffectBeanMaterial proceedMaterial;
        private AIProcessFirstViewController mInnerAIViewController;
        private String mAITite;

        public EnhanceExecute(Activity innerActivity, AIEffectBeanMaterial material) {
            mInnerActivity = innerActivity;
            proceedMaterial = material;
        }

        /**
         * Builds the controller, passes in the ad managers, turns ads on unless isNoAdUser says
         * otherwise, and maps each listener callback onto the matching activity hook.
         */
        private AIProcessFirstViewController initEnhanceProcess2() {
            AIProcessFirstViewController subViewController = new AIProcessFirstViewController(MainProcessBeforeAdActivity.this, proceedMaterial);
            subViewController.setUpNativeManager(getNativeManger());
            subViewController.setUpReWardAdManager(getReWardAdManager());
            if (isNoAdUser()) {
                subViewController.setIsShowAd(false);
            } else {
                subViewController.setIsShowAd(true);
            }
            subViewController.setupEnhanceView(mInnerActivity);
            subViewController.setOnEnhanceFunctionListener(new OnEnhanceFunctionListener() {
                @Override
                public void onAiRetryPageShow() {
                    aiRetryPageShow();
                }

                @Override
                public void onAiSuccPageShow() {
                    aiSuccessPageShow();
                }

                @Override
                public void onBackToAIList() {
                    jumpAIListActivity();
                }

                @Override
                public void onEnhanceApplySuccess(Bitmap result) {
                    // The result is kept in the activity field, handed to topToShare, and then
                    // marked as applied for isEnhanaceApply.
                    enhanceScaledResultBmp = result;
                    topToShare(enhanceScaledResultBmp);
                    mIsEnhanaceApply = true;
                }

                @Override
                public void onEnhanceProcessCanced() {
                    disposeEnhance();
                }

                @Override
                public void onReselectPic() {
                    jumpPhotoSelectorActivity(proceedMaterial);
                }

                @Override
                public void onSaveButtonClick() {
                    onAiSaveButtonClick();
                }
            });
            return subViewController;
        }

        /**
         * The controller has to exist before it can take the source bitmap, and the watch-ad page
         * is shown only after that bitmap is set.
         */
        public void executeEnhance(Bitmap result) {
            mInnerAIViewController = initEnhanceProcess2();
            mInnerAIViewController.setEnhanceSrcBmp(result);
            mInnerAIViewController.showWatchAdPage();
        }

        public void onActivityStop() {
            if (mInnerAIViewController != null) {
                mInnerAIViewController.onActivityStop();
            }
        }

        /**
         * Returns false before executeEnhance has run, so the activity falls back to its default
         * back handling.
         */
        public boolean onKeyProcessBack() {
            if (mInnerAIViewController != null) {
                return mInnerAIViewController.onBackKeyPress();
            }
            return false;
        }

        public void disposeEnhance() {

        }

        public boolean isEnhanaceApply() {
            return mIsEnhanaceApply;
        }
    }
}
