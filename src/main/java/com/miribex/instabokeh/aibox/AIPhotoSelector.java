/*
 * Lets the user pick a single photo or take one for an AI effect. The material and two flags come
 * from the launching intent, and the screen finishes at once when no material is given. On the
 * first visit it lays a tips overlay over the screen. Taking a photo first passes through
 * PhotoPermissionHelper, which calls back into onStoragePermissionGranted or
 * onMediaPermissionGranted once access is held. A gallery pick or a camera shot both end in
 * startAiProcess, which opens the processing screen.
 */
package com.miribex.instabokeh.aibox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miribex.instabokeh.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.utis.FlurryEventUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.obvivex.photoselector.SinglePhotoSelectorActivity;

public class AIPhotoSelector extends SinglePhotoSelectorActivity {
    /**
     * Both flags stay false unless the matching intent extra is present.
     */
    private boolean firstOpenGallery = false;
    private boolean reselect = false;

    AIEffectBeanMaterial material;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            material = (AIEffectBeanMaterial) getIntent().getSerializableExtra("ai_material");
            // Finishing and returning here keeps the later code that reads the material's name and
            // group from running with a null material.
            if (material == null){
                finish();
                return;
            }

            if (getIntent().hasExtra("AIBoxFirstOpenGallery")) {
                firstOpenGallery = getIntent().getBooleanExtra("AIBoxFirstOpenGallery", false);
            }
            if (getIntent().hasExtra("reselect")) {
                reselect = getIntent().getBooleanExtra("reselect", false);
            }

        }
        // In this flow, reselect is true only when the processing screen sent the user back to
        // choose another photo.
        if (reselect) {
            FlurryEventUtils.sendFlurryEvent("ai_effect_gallery_" + material.getGroup_name(), material.getName(), "ai_gallerypage_show");
        }

        FirebaseAnalytics.getInstance(this).logEvent("aieffect_gallery_show", null);
        showIntroTips();
    }

    private View tipsView;

    private void showIntroTips() {
        if (firstOpenGallery) {
            FlurryEventUtils.sendFlurryEvent("ai_popup", "gallery_chooseimage_instroduce", "show");

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated without a parent, so its full-screen, centered layout params
            // are supplied when it is added.
            tipsView = inflater.inflate(R.layout.dialog_photoselector_tips, null);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            //先获取Activity中的根View
            FrameLayout contentView = (FrameLayout) getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
            // The overlay is added to the first child of the content frame, which is the layout
            // the superclass installed. That child must be a ViewGroup for the cast to work.
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            rootView.addView(tipsView, params);

            // The buttons are found through the activity because the overlay is already attached.
            // Both buttons only hide the overlay, leaving it in the hierarchy, and differ only in
            // the event they log.
            findViewById(R.id.phtoseletor_gotit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlurryEventUtils.sendFlurryEvent("ai_popup", "gallery_chooseimage_instroduce", "got");
                    tipsView.setVisibility(View.GONE);
                }
            });
            findViewById(R.id.phtoseletor_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlurryEventUtils.sendFlurryEvent("ai_popup", "gallery_chooseimage_instroduce", "close");
                    tipsView.setVisibility(View.GONE);
                }
            });
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not just Back, hides a visible overlay and is consumed. Once the overlay is
        // hidden, keys go through the normal handling.
        if (tipsView != null && tipsView.getVisibility() == View.VISIBLE) {
            tipsView.setVisibility(View.GONE);
            return true;
        }
        if (reselect) {
            FlurryEventUtils.sendFlurryEvent("ai_effect_gallery_" + material.getGroup_name(), material.getName(), "ai_gallerypage_back");
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCameraImageReady(Uri imageUri) {
        startAiProcess(imageUri);
    }

    @Override
    public void onImageUriSelected(Uri uri) {
        startAiProcess(uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The helper maps request codes 0 and 1 back to the grant callbacks. Any other code is
        // left to the superclass.
        PhotoPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Both callbacks call super.takePhoto, bypassing this class's override. Calling takePhoto here
     * would only start another permission request.
     */
    public void onStoragePermissionGranted() {
        super.takePhoto();
    }

    public void onMediaPermissionGranted() {
        super.takePhoto();
    }

    @Override
    public void takePhoto() {
        // API 33 and above use the media-image permission set. Older versions use the storage set.
        if (Build.VERSION.SDK_INT >= 33) {
            PhotoPermissionHelper.requestGalleryPermission(this);
            return;
        }
        PhotoPermissionHelper.requestStoragePermission(this);
    }

    @Override
    public void showFileError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    void startAiProcess(Uri uri) {
        // A null URI is ignored, and nothing is started.
        if (uri == null) return;

        // The click event is logged only for materials whose AI type is "sr".
        if (this.material != null && "sr".equals(material.getAi_type())) {
            FirebaseAnalytics.getInstance(this).logEvent("aieffect_gallery_photoclick", null);
        }

        // This screen is not finished, so it stays below the processing screen.
        Intent data = new Intent(AIPhotoSelector.this, AIBoxProcessAdActivity.class);
        data.putExtra("uri", uri);
        data.putExtra("ai_material", material);
        startActivity(data);
    }

}
