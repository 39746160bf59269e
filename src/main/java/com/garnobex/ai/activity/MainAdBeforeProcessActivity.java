/*
 * Takes an image URI and an effect material from the launching intent. It crops the image to the
 * side limit from SysConfig.getImageQuality, then passes the bitmap through the inner
 * EnhanceExecute to an AIAdBeforeProcessViewController, which shows a watch-ad page. Controller
 * callbacks are routed back to protected activity methods such as topToShare and the jump and
 * page-shown methods, which are empty here. A loading view stays up from initData until the
 * controller has started. The back key is offered to the controller before default handling.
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

import app.ads3.RewardAdManager;

import com.garnobex.ai.R;
import com.garnobex.ai.SysConfig;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.interfaces.OnEnhanceFunctionListener;
import crop.ImageCropper;
import crop.OnBitmapCropListener2;
import com.garnobex.ai.view.AIAdBeforeProcessViewController;

import java.io.File;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class MainAdBeforeProcessActivity extends FragmentActivityTemplate {
    /**
     * Assigned on the UI thread inside the crop callback and handed to the controller as the
     * enhance source.
     */
    Bitmap srcBmpFromUser = null;
    /**
     * Set only by the controller's success callback, just before topToShare receives the same
     * bitmap.
     */
    Bitmap enhanceScaledResultBmp = null;
    /**
     * Read from the "ai_material" intent extra. If it is null, or its AI type is null, no
     * processing starts after cropping.
     */
    protected AIEffectBeanMaterial proceedingMaterial;

    protected void jumpPhotoSelectorActivity(AIEffectBeanMaterial material) {
    }

    protected void jumpAIListActivity() {
    }

    protected RewardAdManager getReWardAdManager() {
        return null;
    }

    protected void aiRetryPageShow() {
    }

    protected void aiSuccessPageShow() {
    }

    /**
     * Wraps one controller run for a material and keeps the controller so onKeyDown can forward
     * back presses to it.
     */
    class EnhanceExecute {
        private AIAdBeforeProcessViewController mInnerAIViewController;
        private final Activity mInnerActivity;
        /**
         * Becomes true only in onEnhanceApplySuccess, after the result has been stored and passed
         * to topToShare.
         */
        private boolean mIsEnhanaceApply = false;
        private AIEffectBeanMaterial proceedMaterial;

        public EnhanceExecute(Activity activity, AIEffectBeanMaterial material) {
            mInnerActivity = activity;
            this.proceedMaterial = material;
        }

        private String mAITite;

        /**
         * Builds the controller against the outer activity, sets up its view and attaches the
         * reward manager. In this class that manager is null. It then registers a listener that
         * forwards events to the outer activity.
         */
        private AIAdBeforeProcessViewController initEnhanceProcess2() {
            AIAdBeforeProcessViewController enhanceController = new AIAdBeforeProcessViewController(MainAdBeforeProcessActivity.this, proceedMaterial);
            enhanceController.setupEnhanceView(mInnerActivity);
            enhanceController.setUpReWardAdManager(getReWardAdManager());
            enhanceController.setOnEnhanceFunctionListener(new OnEnhanceFunctionListener() {
                @Override
                public void onEnhanceApplySuccess(Bitmap newBitmap) {
                    enhanceScaledResultBmp = newBitmap;
                    topToShare(newBitmap);
                    EnhanceExecute.this.mIsEnhanaceApply = true;
                }

                @Override
                public void onEnhanceProcessCanced() {
                }

                @Override
                public void onSaveButtonClick() {
                }

                @Override
                public void onReselectPic() {
                    outerActivity().jumpPhotoSelectorActivity(proceedMaterial);
                }

                @Override
                public void onBackToAIList() {
                    outerActivity().jumpAIListActivity();
                }

                @Override
                public void onAiRetryPageShow() {
                    outerActivity().aiRetryPageShow();
                }

                @Override
                public void onAiSuccPageShow() {
                    outerActivity().aiSuccessPageShow();
                }


            });
            return enhanceController;
        }

        /**
         * Each call builds a fresh controller, replacing any earlier one. The steps run in this
         * order: set the source bitmap, create the process, then show the watch-ad page.
         */
        public void executeEnhance(Bitmap srcImage) {
            mInnerAIViewController = initEnhanceProcess2();
            mInnerAIViewController.setEnhanceSrcBmp(srcImage);
            mInnerAIViewController.createAiProcess();
            mInnerAIViewController.showWatchAdPage();
        }

        /**
         * Returns true when the controller consumed the back press, and false when no controller
         * has been created yet.
         */
        public boolean onKeyProcessBack() {
            if (mInnerAIViewController != null) {
                return mInnerAIViewController.onBackKeyPress();
            }
            return false;
        }

        public boolean isEnhanaceApply() {
            return mIsEnhanaceApply;
        }

        /**
         * Lets the anonymous listener call the outer activity's protected methods through a typed
         * reference.
         */
        final MainAdBeforeProcessActivity outerActivity() {
            return MainAdBeforeProcessActivity.this;
        }
    }

    public void topToShare(Bitmap newBitmap) {
    }

    /**
     * Hides the loading image only if it is currently visible.
     */
    public void dismissLoading() {
        if (findViewById(R.id.loading_image).getVisibility() == View.VISIBLE) {
            findViewById(R.id.loading_image).setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        findViewById(R.id.loading_image).setVisibility(View.VISIBLE);
    }

    private Uri mImageUri;

    public void setSrcImageUri(Uri imageUri) {
        this.mImageUri = imageUri;
    }

    private EnhanceExecute mEnhanceExcute;

    /**
     * Needs setContentView to have run first, because showLoading looks up loading_image. A null
     * URI shows a toast and finishes the activity.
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
            public void onBitmapCropFinish(Bitmap bmp) {
                // The crop result is dropped if the activity is finishing or the bitmap is null or
                // recycled. In that case the loading view stays visible.
                if (isFinishing() || bmp == null || bmp.isRecycled()) {
                    return;
                }
                // Processing is moved onto the UI thread because the controller sets up views.
                // Every early return below also leaves the loading view visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            srcBmpFromUser = bmp;
                            if (srcBmpFromUser == null || srcBmpFromUser.isRecycled()) {
                                return;
                            }
                            if (proceedingMaterial == null || proceedingMaterial.getAi_type() == null) {
                                return;
                            }
                            mEnhanceExcute = new EnhanceExecute(MainAdBeforeProcessActivity.this, proceedingMaterial);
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

    /**
     * If there is no "uri" extra, mImageUri stays null and initData shows the toast and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("uri")) {
            mImageUri = (Uri) intent.getParcelableExtra("uri");
            try {
                // A null URI throws here and is swallowed, and the null check below then finishes.
                // A bare path such as "/storage/emulated/0/a.jpg" has no scheme, so it is rebuilt
                // as a file URI.
                String pathbaks = mImageUri.toString();
                if(!TextUtils.isEmpty(pathbaks) && pathbaks.startsWith("/storage/")){
                    mImageUri = Uri.fromFile(new File(pathbaks));
                }
            }catch (Exception e){}
            if (mImageUri == null) {
                finish();
                return;
            }
            setSrcImageUri(mImageUri);
        }
        // The layout is set before initData, which uses the loading view in the layout.
        setContentView(R.layout.activity_ad_before_process_main);
        if (getIntent() != null) {
            proceedingMaterial = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the activity open when the controller handled the back press. Otherwise it falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mEnhanceExcute != null) {
                boolean goOnBackEvent = mEnhanceExcute.onKeyProcessBack();
                if (goOnBackEvent) { //not jump out this activity;
                    return goOnBackEvent;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
