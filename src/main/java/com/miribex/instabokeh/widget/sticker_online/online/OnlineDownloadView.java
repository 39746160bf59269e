/*
 * Shows one online sticker group, picked by the group_order extra, and lets the user download it
 * as a zip or apply it once present. onCreate checks the extras and the manager's list, then runs
 * findViews before bindData, which reads the views findViews looks up. A download tap gives a
 * FileDownloadTask a DownloadCallback, which unzips and checks the result, then posts messages to
 * the handler. The handler updates the progress bar and either calls onDownloadComplete or resets
 * the group for another try. The group's status steers the button: 0 free, 1 downloading, 2 ready
 * to apply.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import app.download.NetworkUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.HomeActivity;
import com.miribex.instabokeh.cutout.CutPhotoSelector;
import com.miribex.instabokeh.widget.sticker_online.StickerOnlineManager;
import com.miribex.instabokeh.widget.sticker_online.ViewStickerDownloading;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipException;

import storage.CacheDirs;
import org.obvivex.sysresource.resource.WBRes;
import stickers.BgGridAdapter;
import utils.LogUtil;
import display.DensityUtil;
import analytics.Analytics;
import zip.ZipUtil;

public class OnlineDownloadView extends Activity implements View.OnClickListener {

	Context mContext;
	ImageView bannerView;
	TextView nameView;
	MyGridView reviewGrid;
	FrameLayout reviewBack;
	FrameLayout downloadButton;
	private LinearLayout dialogParent;
	private RoundedRectProgressBar progressBar;
	TextView downloadTip;
	FileDownloadTask downloader;
	GroupRes mGroup;
	/**
	 * Index into the manager's item list; -1 until read from the intent, and onCreate finishes the
	 * activity when it stays negative.
	 */
	int groupOrder = -1;
	/**
	 * Chooses how returnToApp leaves: 1 returns a plain OK result, 2 with initPage 0 returns the
	 * folder name, anything else restarts home and opens the photo selector.
	 */
	int downloadInto;
	int initPage = 0;

	private ScrollView scrollView;

	BgGridAdapter adapter = null;

	private boolean isPaid = false;
	private int screenWidth = 0;
	private ViewStickerDownloading downloadingView = null;
	private StickerOnlineManager stickerManager = null;

	public void bindData() {
		adapter = new BgGridAdapter(mContext, mGroup);
		reviewGrid.setAdapter(adapter);
		scrollView = (ScrollView) findViewById(R.id.scroll);

		// Only the free case creates downloadingView, so the later null checks skip the overlay
		// for groups already downloaded; any other status leaves the button without a click
		// listener.
		if (mGroup.getStatus() == 0) { // can be downloaded
			isPaid = false;
			downloadButton.setOnClickListener(this);
			downloadTip.setText("Free");
			downloadButton.setBackgroundColor(Color.parseColor("#0067E0"));
			downloadingView = new ViewStickerDownloading(mContext);
		} else if (mGroup.getStatus() == 2) { // apply
			isPaid = true;
			downloadButton.setOnClickListener(this);
			downloadTip.setText("Apply");
			downloadButton.setBackgroundColor(Color.parseColor("#00A7E2"));

		}
		// banner
		int bannerWidth = DensityUtil.getScreenWidth(mContext);
		bannerView.getLayoutParams().width = bannerWidth;
		// Keeps a 180:101 banner ratio, e.g. a 1080px wide screen gives a 606px tall banner.
		bannerView.getLayoutParams().height = (int) (bannerWidth * 101f / 180f);

		com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(mContext).asBitmap();
		com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
		requestOptions.dontAnimate();
		requestOptions.placeholder(R.drawable.stickers_lib_banner_default);
		requestOptions.centerCrop();
		requestBuilder.load(mGroup.getPreviewUrl()).apply(requestOptions)
				.into(bannerView);

		String title = mGroup.getGroupId();
		// Capitalises only the first letter of the group id, e.g. "spring" becomes "Spring".
		nameView.setText(title.substring(0, 1).toUpperCase()
				+ title.substring(1));

		bannerView.setFocusable(true);
		bannerView.setFocusableInTouchMode(true);
		bannerView.requestFocus();
	}

	public void findViews() {
		bannerView = (ImageView) findViewById(R.id.stickers_banner);
		nameView = (TextView) findViewById(R.id.stickers_name);
		reviewGrid = (MyGridView) findViewById(R.id.sticker_review);
		reviewBack = (FrameLayout) findViewById(R.id.review_back);
		reviewBack.setOnClickListener(this);

		downloadButton = (FrameLayout) findViewById(R.id.download);
		downloadTip = (TextView) findViewById(R.id.download_tip);
		dialogParent = (LinearLayout) findViewById(R.id.dialog_parent);
		dialogParent.setVisibility(View.GONE);
		
		progressBar = (RoundedRectProgressBar) findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		// Fires once the bar draws 100% with its text set, which only happens after
		// onDownloadComplete; it swaps the bar back for an Apply button and clears the overlay.
		progressBar.setonProgressListner(new RoundedRectProgressBar.OnProgressListener() {
			@Override
			public void onComplete() {
				downloadTip.setText("Apply");
				downloadButton.setBackgroundColor(Color.parseColor("#00A7E2"));
				downloadButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				dialogParent.removeAllViews();
				dialogParent.setVisibility(View.GONE);
			}
		});

	}

	public void onDownloadComplete() {
		// update data status
		String sortString = stickerManager.loadSortOrder();
		LogUtil.debug("StickersMan", "down sortString=" + sortString);

		if (sortString == null || sortString.length() == 0) {

			sortString = ";" + mGroup.getFolderName() + ";";

		} else {
			sortString = ";" + mGroup.getFolderName() + sortString;

		}
		LogUtil.debug("StickersMan", "down sortString=" + sortString);

		stickerManager.saveSortOrder(sortString);
		// Marks the group as applied and as stored on the device before its resource list is
		// rebuilt from the unzipped files.
		mGroup.setStatus(2);
		mGroup.setType(GroupRes.GroupType.SDCARD);
		File root = new File(CacheDirs.getStickerDir(this) + "/" + mGroup.getFolderName());
		if (root.exists() && root.isDirectory()) {
			File[] files = root.listFiles();

			// Orders by name length, then alphabetically, so "2.png" comes before "10.png".
			class FileNameComparator implements Comparator<File> {
				public int compareFiles(File a, File b) {
					if (a.getName().length() != b.getName().length()) {
						return a.getName().length() - b.getName().length();
					}
					return a.getName().compareTo(b.getName());
				}

				/**
				 * Comparator 接口要求必须的方法
				 * 
				 * @param o1
				 *            要比较的第一个文件
				 * @param o2
				 *            要比较的第二个文件
				 */
				@Override
				public int compare(File o1, File o2) {
					return this.compareFiles(o1, o2);
				}
			}
			// Arrays.asList is backed by the array, so sorting the list reorders files in place
			// and the loop below sees the sorted order.
			Collections.sort(files == null ? new ArrayList<File>() : Arrays.asList(files),
					new FileNameComparator());
			// Clears old entries first so a repeat download does not duplicate resources; each
			// file's position in the sorted order becomes its index.
			mGroup.getResources().clear();
			for (int j = 0; j < files.length; j++) {
				mGroup.addResource(stickerManager.createResItem(
						root.getName(), files[j].getAbsolutePath(), j,
						WBRes.LocationType.CACHE));
			}

		}

		stickerManager.notifySelected(groupOrder);
		stickerManager.moveToTop(mGroup.getGroupId());
		// Rewires the overlay so its Apply button now leaves through returnToApp, and fills it to
		// 100% with Apply text.
		if (downloadingView != null) {
			downloadingView
					.setOnApplyClicked(new ViewStickerDownloading.DownloadListener() {

						@Override
						public void onDownloadComplete() {
							dialogParent.removeAllViews();
							dialogParent.setVisibility(View.GONE);

						}

						@Override
						public void onApplyClick() {
							dialogParent.removeAllViews();
							dialogParent.setVisibility(View.GONE);
							returnToApp();
						}
					});
			downloadingView.setProgress(100);

			downloadingView.setTextString("Apply");
			
			
		}
		// Setting 100 with text makes the bar's next draw fire its completion listener, which
		// restores the Apply button.
		progressBar.setProgress(100);
		progressBar.setTextString("Apply");
		
		// Re-enables the button cleared when the download began; with status 2 a tap now applies.
		downloadButton.setOnClickListener(this);
		mGroup.setStatus(2);
	}

	/**
	 * Tells the manager which group to show, then leaves by one of three exits chosen by
	 * downloadInto and initPage.
	 */
	public void returnToApp() {
		stickerManager.notifyListPosition(mGroup.getGroupId());
		if (downloadInto == 1) {
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		} else if (downloadInto == 2 && initPage == 0) {
			Intent intent = new Intent();
			intent.putExtra("uniqid", mGroup.getFolderName());
			setResult(Activity.RESULT_OK, intent);
			finish();
			return;
		} else {

			// Starting both intents stacks the selector on top of a cleared home screen, so
			// backing out of the selector lands on home.
			Intent intent = new Intent(this, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("backhome", true);
			Intent intent2 = new Intent(this, CutPhotoSelector.class);
			intent2.putExtra("uniqid", mGroup.getFolderName());
			intent2.putExtra("is_show_transition", false);

			startActivities(new Intent[] { intent, intent2 });
			finish();

		}
	}

	public void trackEvent(String event, String key) {
		Map<String, Object> b = new HashMap<String, Object>();
		b.put(event, key);
		Analytics.logEvent(event, b);
	}

	@Override
	public void onBackPressed() {
		// A visible overlay consumes the first back press and only hides itself.
		if (dialogParent.getVisibility() == View.VISIBLE) {
			dialogParent.setVisibility(View.GONE);
			return;
		}
		trackEvent("stickers_download_click", "back");
		finish();

		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.download) {

			if (mGroup.getStatus() == 0) { // free
				// Without a network the tap only shows a toast and the status stays 0.
				if (!(NetworkUtils.isNetworkAvailable(mContext))) {
					Toast.makeText(mContext, "please open the network!",
							Toast.LENGTH_SHORT).show();
				} else {
					trackEvent("stickers_download_click", "free");
					// Status 1 and a null click listener keep further taps from starting a second
					// download while this one runs.
					mGroup.setStatus(1);
					downloadButton.setOnClickListener(null);
					downloadButton.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
					progressBar.startAnimation();
					dialogParent.setVisibility(View.VISIBLE);
					dialogParent.removeAllViews();
					if (downloadingView != null) {
						downloadingView.removeContent();
						dialogParent.addView(downloadingView);
						downloadingView.resetProgress();
						// Consuming every touch on the overlay keeps the screen beneath it from
						// reacting during the download.
						dialogParent.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								return true;
							}
						});

						downloadingView
								.setOnApplyClicked(new ViewStickerDownloading.DownloadListener() {

									@Override
									public void onDownloadComplete() {
										dialogParent.removeAllViews();
										dialogParent.setVisibility(View.GONE);

									}

									@Override
									public void onApplyClick() {
										dialogParent.removeAllViews();
										dialogParent
												.setVisibility(View.GONE);
										returnToApp();
									}
								});
					}

					// The zip is saved as <folder>.zip in the sticker directory and extracted to a
					// sibling folder of the same name, whose file count the callback checks
					// against the group's item count.
					File path = new File(CacheDirs.getStickerDir(this));
					if (!path.exists())
						path.mkdirs();
					downloader = new FileDownloadTask();
					downloader.start2(mGroup.getDownloadUrl(),
							path.getAbsolutePath() + "/"
									+ mGroup.getFolderName() + ".zip");
					downloader.setCallback(new DownloadCallback(mGroup
							.getItemCount(), path.getAbsolutePath() + "/"
							+ mGroup.getFolderName() + ".zip", path
							.getAbsolutePath() + "/" + mGroup.getFolderName()));
				}

			} else if (mGroup.getStatus() == 2) // apply
			{
				trackEvent("stickers_download_click", "apply");
				returnToApp();

			}

		} else if (view.getId() == R.id.review_back) {
			onBackPressed();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.view_stickers_download_view);

		screenWidth = DensityUtil.getScreenWidth(this);
		mContext = this;

		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		groupOrder = intent.getIntExtra("group_order", -1);
		if (groupOrder < 0) {
			finish();
			return;
		}
		downloadInto = intent.getIntExtra("download_into", 0);
		initPage = intent.getIntExtra("init_page", 0);

		stickerManager = StickerOnlineManager.getInstance(mContext);
		// An empty list or a null entry ends the activity before any view is touched.
		if (stickerManager.getItems().size() <= 0) {
			finish();
			return;
		}
		mGroup = (GroupRes) stickerManager.getItems().get(groupOrder);
		if (mGroup == null) {
			finish();
			return;
		}

		findViews();

		bindData();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Value 0 is View.VISIBLE; back during a download hides the overlay, cancels the
			// download task and consumes the key.
			if (dialogParent != null && dialogParent.getVisibility() == 0) {
				dialogParent.setVisibility(View.GONE);
				if (downloader != null) {
					downloader.cancel();
				}
				return true;
			} else {
				onBackPressed();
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
	}

	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread creating the
	 * activity and runs the callback's messages there, where views can be updated; what 1 is
	 * progress, 2 success, 3 failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:// 更新进度
				int progress = msg.arg1;
				// A reported 100 is held at 99 so the bar cannot reach its completed state before
				// the unzip and count check finish.
				if (progress == 100) {
					progress = 99;
				}

				progressBar.setProgress(progress);
				if (downloadingView != null) {
					downloadingView.setProgress(progress);
				}
				downloadButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);

				break;
			case 2:// 下载完成
				onDownloadComplete();

				break;
			case 3:// 下载失败
				// Failure resets the group to status 0 and re-arms the button so the user can
				// retry.
				dialogParent.removeAllViews();
				dialogParent.setVisibility(View.GONE);
				downloadTip.setText("DownLoad Failed");
				downloadButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				downloadButton.setOnClickListener(OnlineDownloadView.this);
				mGroup.setStatus(0);
				downloadingView.setProgress(0);
				progressBar.setProgress(0);
				break;
			default:
				break;
			}
		}

	};

	public class DownloadCallback implements FileDownloadTask.DownloadCallback {
		private String zipPath;
		/**
		 * Folder the zip is extracted into; also the folder deleted when the result fails the
		 * check.
		 */
		private String extractPath;
		/**
		 * Number of files the group should hold, compared with the extracted folder's entry count
		 * after subdirectories are removed.
		 */
		private int fileCount;

		public DownloadCallback(int size, String zipPath, String unzipPath) {
			super();
			this.zipPath = zipPath;
			this.extractPath = unzipPath;
			this.fileCount = size;
		}

		@Override
		public void onFailure() {
			// Only removes a partly written zip; no message reaches the handler here.
			File f = new File(zipPath);
			if (f.exists()) {
				f.delete();
			}
		}

		@Override
		public void onProgress(Integer... values) {
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = values[0];
			handler.sendMessage(msg);
		}

		@Override
		public void onComplete(Object result) {
			try {
				unzip(zipPath, extractPath);
			} catch (ZipException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The zip is removed whether or not extraction succeeded.
			deleteFile(zipPath);

			File file = new File(extractPath);
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files.length > 0) {
					// Subdirectories are deleted before counting so only top-level files count,
					// e.g. 12 files plus a folder against an item count of 12 passes.
					for (File f2 : files) {
						if (f2.isDirectory()) {
							deleteDir(f2);
						}
					}
					if (file.listFiles().length == 0
							|| file.listFiles().length != fileCount) {
						handleFailure(file);
					} else {
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}
				} else {
					handleFailure(file);
				}

			} else {
				handleFailure(file);
			}
		}

		/**
		 * Deletes each direct child of dir, then dir itself; a non-directory argument is left
		 * alone.
		 */
		public void deleteDir(File dir) {
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (File file : files) {
					file.delete();
				}
				dir.delete();
			}
		}

		/**
		 * Removes the extracted folder, then posts what 3 so the handler restores the download
		 * button.
		 */
		public void handleFailure(File file) {
			deleteDir(file);
			Message msg = new Message();
			msg.what = 3;
			handler.sendMessage(msg);
		}

		public void deleteFile(String path) {
			File f = new File(path);
			if (f.exists()) {
				f.delete();
			}
		}

		public void unzip(String zipPath, String unzipPath) throws ZipException {
			ZipUtil.unzip(zipPath, unzipPath);
		}
	}
}
