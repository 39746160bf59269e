/*
 * Photo picker built on SinglePhotoSelectorActivity that reads the effect, mask mode and selector
 * type from its intent and forwards the chosen image. Gallery picks and camera shots both pass
 * through handlePickedUri, which accepts one URI per resume and passes it to openAdjustScreen.
 * That method routes the URI to SquarePicActivity for type 33, returns it as a result in mask
 * mode, or otherwise opens AdjustMaskActivity with the effect.
 */
package com.miribex.instabokeh.cutout;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.SquarePicActivity;
import com.miribex.instabokeh.levelpart.InterAdController;
import com.garnobex.ai.utis.FlurryEventUtils;
import interstitial.InterstitialAdManager;

import java.io.File;

import org.obvivex.photoselector.SinglePhotoSelectorActivity;

public class CutPhotoSelector extends SinglePhotoSelectorActivity {

	private CutRes effectRes;
	private boolean maskMode = false;
	/**
	 * Static, so the latest created instance sets the routing for every instance.
	 */
	private static int selectorType;
	/**
	 * Cleared by takePhoto when the camera is chosen, and readable from other classes because it
	 * is public and static.
	 */
	public static boolean galleryMode = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		maskMode = getIntent().getBooleanExtra("MODE", false);
		effectRes = (CutRes) getIntent().getSerializableExtra("effect_res");
		// Defaults to 34 when the extra is absent, as in the timer launch from CutListFragment.
		selectorType = getIntent().getIntExtra("is_selector_type", 34);
		setTitleArrowEnabled(true);
	}

	@Override
	public void showError(String arg0) {

	}

	@Override
	public void showFileError(String arg0) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
		// The helper sees the result before the base class does.
		CutPhotoPermissionHelper.onPermissionsResult(this, requestCode, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-arms the one-pick guard on every resume, including the return from the camera or
		// gallery. An interstitial ad is shown when enabled, and any failure while showing it is
		// ignored.
		uriHandled = false;
		try {
			if (InterAdController.getInstance(this).isInterstitialEnabled()) {
				InterstitialAdManager.getInstance("base_intad").showAd(this, null);
			}
		}catch (Exception e){

		}
	}

	@Override
	public void onImageUriSelected(Uri uri) {
		if (uri == null) {
			Toast.makeText(this, R.string.warning_no_sdmemory, Toast.LENGTH_LONG).show();
		}else {
			handlePickedUri(uri);
		}
	}

	@Override
	public void takePhoto() {
		try {
			// Without a camera this only logs an event and returns. If the feature check itself
			// throws, the flow carries on.
			if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
				FlurryEventUtils.sendFlurryEvent("photoSelector","cameraClick","noCamera");
				return;
			}
		} catch (Exception e) {

		}
		galleryMode = false;
		// Permission handling is split at API 33, the same way as in CutListFragment.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			CutPhotoPermissionHelper.runWithCameraMedia(this);
		} else {
			CutPhotoPermissionHelper.runWithCameraStorage(this);
		}
	}

	/**
	 * Both methods call the base takePhoto directly and skip this class's camera and permission
	 * checks.
	 */
	public void superCameraClick() {
		super.takePhoto();
	}

	public void superGalleryClick() {
		super.takePhoto();
	}

	@Override
	public void onCameraImageReady(Uri tempCameraImageFile) {
		if (tempCameraImageFile == null) {
			Toast.makeText(this, R.string.warning_no_sdmemory, Toast.LENGTH_LONG).show();
		}else {
			handlePickedUri(tempCameraImageFile);
		}
	}
	private boolean uriHandled = false;
	protected void handlePickedUri(Uri pickedUri) {
		if (uriHandled) {
			return;
		}
		uriHandled = true;
		try {
			String path;
			path = pickedUri.toString();
			if (!TextUtils.isEmpty(path) && path.startsWith("/storage/")) {
				pickedUri = Uri.fromFile(new File(path));
			}
		} catch (Exception e) {
		}
		openAdjustScreen(pickedUri);
	}

	void openAdjustScreen(Uri picPath) {
		if (picPath != null) {
			if (selectorType == 33) {
				Intent it = new Intent(this, SquarePicActivity.class);
				it.putExtra("uri", picPath);
				startActivity(it);
			} else {
				// In mask mode the URI goes back to the calling activity as a RESULT_OK result and
				// this picker closes, instead of starting a new screen.
				if(this.maskMode){
					Intent intent = new Intent(CutPhotoSelector.this, AdjustMaskActivity.class);
					intent.putExtra("uri", picPath);
					AdjustMaskActivity.showNoPicToast = true;
					this.setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					Intent it = new Intent(this, AdjustMaskActivity.class);
					it.putExtra("uri", picPath);
					it.putExtra("effect_res", effectRes);
					AdjustMaskActivity.showNoPicToast = true;
					startActivity(it);
				}
			}
		}
	}

}
