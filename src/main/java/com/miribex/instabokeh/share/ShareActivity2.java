/*
 * Shows the picture or video passed in the "uri" extra and offers buttons to share it to
 * particular apps, through a generic send, or to go home. onCreate reads the extra, decodes an
 * image into a bitmap, wires the views, shows an interstitial and loads a native ad into a
 * placeholder. The bitmap fills two image views; tapping the preview shows a share panel, and
 * tapping the panel or pressing Back hides it again. Each share button logs an analytics event,
 * then uses a helper for images or shareVideoTo for videos, chosen by isVideo.
 */
package com.miribex.instabokeh.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.HomeActivity;
import com.miribex.instabokeh.helper.UiHelper;
import com.miribex.instabokeh.levelpart.AdAnalytics;
import nativead.NativeAdLoader;
import com.miribex.instabokeh.levelpart.InterstitialAdUtil;

import java.io.File;
import java.io.FileNotFoundException;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import appcheck.AppInstallChecker;
import sharepackages.SharePackageNames;
import sharehelper.TwitterShareHelper;
import sharehelper.FacebookShareHelper;
import sharehelper.ImageShareHelper;
import sharehelper.MoreShareHelper;

public class ShareActivity2 extends FragmentActivityTemplate {

	/**
	 * File path of the video, set only when the "uri" extra holds a String.
	 */
	private String videoPath;

	/**
	 * True when no image Uri arrived, so sharing works from videoPath.
	 */
	private boolean isVideo = false;

	/**
	 * Decoded image, used by both image views and recycled in onDestroy.
	 */
	private Bitmap bitmap;
	private Uri imageUri;
	private ImageView previewImage;
	private View sharePanel;
	/**
	 * Kept so Back can close the panel before it closes the screen.
	 */
	private boolean sharePanelVisible;
	private ImageView ratioImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share2);
		Intent intent = getIntent();
		// The "uri" extra holds either a video file path or an image Uri
		videoPath = intent.getStringExtra("uri");
		// Reading the same key as a Parcelable yields null when the extra is a String, so at most
		// one of videoPath and imageUri is set.
		imageUri = intent.getParcelableExtra("uri");

		// With neither source there is nothing to show. The return stops the rest of setup from
		// running on a finishing activity.
		if (imageUri == null && (videoPath == null || videoPath.equals(""))){
			this.finish();
			return;
		}
		isVideo = imageUri == null;
		if (imageUri != null) {
			try {
				// Decodes the whole stream with default options. If the Uri cannot be opened, or
				// the data cannot be decoded, bitmap stays null.
				bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri), null, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		setupViews();
        // UiHelper.onShareOpened runs 500 ms after creation, on a Handler bound to the main
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UiHelper.onShareOpened(ShareActivity2.this);
            }
        },500);
		InterstitialAdUtil.showInterstitial(this);
		showNativeAd();
    }

	/**
	 * Panel and the preview pair are toggled as opposites.
	 */
	private void hideSharePanel() {
		sharePanelVisible = false;
		sharePanel.setVisibility(View.GONE);
		previewImage.setVisibility(View.VISIBLE);
		findViewById(R.id.share_center_show_container).setVisibility(View.VISIBLE);
	}

	private void showSharePanel() {
		sharePanelVisible = true;
		sharePanel.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the preview views' layout space, so nothing shifts when
		// the panel hides again.
		findViewById(R.id.share_center_show_container).setVisibility(View.INVISIBLE);
		previewImage.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the bitmap from the view before recycling keeps the view from drawing a
		// recycled bitmap.
		if (previewImage != null) { previewImage.setImageBitmap(null); }
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only to close an open panel; otherwise the parent class handles it.
		if (keyCode ==KeyEvent.KEYCODE_BACK && sharePanelVisible) {
			hideSharePanel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setupViews() {
		findViewById(R.id.share_ok).setOnClickListener(new FragmentActivityTemplate.BackListener());
		findViewById(R.id.share_home).setOnClickListener(new HomeClickListener());
		findViewById(R.id.share_ins).setOnClickListener(new InstagramShareClickListener());
		findViewById(R.id.share_fb).setOnClickListener(new FacebookShareClickListener());
		findViewById(R.id.share_twitter).setOnClickListener(new TwitterShareClickListener());
		findViewById(R.id.share_tiktok).setOnClickListener(new TikTokShareClickListener());
		findViewById(R.id.share_more).setOnClickListener(new MoreShareClickListener());
		findViewById(R.id.share_title).setVisibility(View.GONE);

		sharePanel = findViewById(R.id.share_panel);
		if (sharePanel != null) {
			sharePanel.setOnClickListener(v -> hideSharePanel());
		}

		previewImage = findViewById(R.id.iv_show_container);
		previewImage.setImageBitmap(bitmap);
		if (previewImage != null) {
			previewImage.setOnClickListener(v -> showSharePanel());
		}

		ratioImage = findViewById(R.id.share_center_show);
		ratioImage.setImageBitmap(bitmap);
		// Sets the ConstraintLayout dimension ratio to the bitmap's width:height. For example, a
		// 1080x1350 image gives "1080:1350", so the view keeps the picture's proportions. When the
		// current params are of another type, new 0x0 params carry the ratio instead.
		if (ratioImage != null && bitmap != null) {
			ViewGroup.LayoutParams lp = ratioImage.getLayoutParams();
			if (lp instanceof ConstraintLayout.LayoutParams) {
				((ConstraintLayout.LayoutParams)lp).dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
			} else {
				ConstraintLayout.LayoutParams newLp = new ConstraintLayout.LayoutParams(0, 0);
				newLp.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
				ratioImage.setLayoutParams(newLp);
			}
		}
	}

	private void showNativeAd() {
		FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
		// Loads an ad only when the layout has a placeholder, using the loader for the
		// "share_native" key and the given ad layout.
		if (adContainer != null) {
			NativeAdLoader loader = NativeAdLoader.getInstance(getApplicationContext(), "share_native");
			loader.loadAd(this, adContainer, 30000, R.layout.native_ad_layout_admob_ai, null);
		}
	}

	private class HomeClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ShareActivity2.this, HomeActivity.class);
			// When a home screen is already in the task, CLEAR_TOP finishes every activity above
			// it, this screen included.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	private class InstagramShareClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Event names are share_video_ or share_pic_ plus the target, so videos and images
			// stay apart in analytics.
			if(isVideo){
				AdAnalytics.logEventSimple("share_video_ins");
				shareVideoTo(SharePackageNames.INSTAGRAM_PACKAGE);
			}else{
				AdAnalytics.logEventSimple("share_pic_ins");
				ImageShareHelper.shareImage(ShareActivity2.this, "InstaBokeh", imageUri, false);
			}
		}
	}

	private class FacebookShareClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(isVideo){
				AdAnalytics.logEventSimple("share_video_fb");
				shareVideoTo(SharePackageNames.FACEBOOK_PACKAGE);
			}else{
				AdAnalytics.logEventSimple("share_pic_fb");
				FacebookShareHelper.shareImage(ShareActivity2.this, "InstaBokeh", imageUri);
			}
		}
	}

	private class TwitterShareClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(isVideo){
				AdAnalytics.logEventSimple("share_video_twitter");
				shareVideoTo(SharePackageNames.TWITTER_PACKAGE);
			}else{
				AdAnalytics.logEventSimple("share_pic_twitter");
				// Passes the target package, a tag string and the hashtag text along with the
				// image Uri.
				TwitterShareHelper.shareImage(ShareActivity2.this,SharePackageNames.TWITTER_PACKAGE,"shareTwitter","#InstaBox" ,imageUri);
			}
		}
	}

	private class TikTokShareClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v){

			// Unlike the other buttons, this one does not branch on isVideo. It always goes
			// through shareVideoTo and its checks.
			AdAnalytics.logEventSimple("share_video_tiktok");
			shareVideoTo("com.zhiliaoapp.musically");

		}

	}

	private class MoreShareClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(isVideo) {
				AdAnalytics.logEventSimple("share_video_more");
				// Runs the same path and file checks as shareVideoTo but sets no target package,
				// so the system picks among apps that accept video/mp4 sends.
				if (videoPath == null) return;
				File file = new File(videoPath);
				if (!file.exists()) return;
				Intent share_intent = new Intent();
				share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
				share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				share_intent.setType("video/mp4");//设置分享内容的类型
				share_intent.putExtra(Intent.EXTRA_TITLE, "sharevideo");
				share_intent.putExtra(Intent.EXTRA_TEXT, "InstaBokeh");
				startActivity(share_intent);
			}else {
				AdAnalytics.logEventSimple("share_pic_more");
				MoreShareHelper.shareImage(ShareActivity2.this, imageUri);
			}
		}
	}
	/**
	 * Returns silently on an empty package, a missing path or a file that no longer exists; only
	 * an uninstalled target gets a toast. Otherwise it sends the file as video/mp4 to that one
	 * package, started for result with request code 10001.
	 */
	public void shareVideoTo(String packagename){
		if(packagename==null||packagename.length()==0)return;
		if(videoPath == null) return;
		File file = new File(videoPath);
		if(!file.exists())return;
		if(!AppInstallChecker.isInstalled(this, packagename)){
			Toast.makeText(this, getResources().getString(R.string.warning_no_installed), Toast.LENGTH_LONG).show();
			return;
		}

		Intent share_intent;
		try {
			share_intent = new Intent();
			share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
			share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			share_intent.setPackage(packagename);
			share_intent.setType("video/mp4");//设置分享内容的类型
			share_intent.putExtra(Intent.EXTRA_TITLE, "sharevideo");
			share_intent.putExtra(Intent.EXTRA_TEXT, "InstaBokeh");
			startActivityForResult(share_intent, 10001);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

}
