/*
 * Lists the device's photo albums and, when an album is tapped, hides the list and shows a
 * PhotoPickerFragment with that album's photos. The chosen photos are held in a
 * PhotoChooseBarView, and a counter label shows how many are chosen out of maxCount. onCreate
 * wires everything in this order: it advances and saves the ad display type, builds the ad view if
 * AdShowChecker allows ads, starts a MediaLoader whose callback fills the album list, and finally
 * shows or hides the ad banner. Back, from the key or from the back view, first returns from the
 * picker to the album list; once the list is visible it finishes the activity. Ad state is kept in
 * the "photo_ad_pref" shared preferences: the show type, the cached ad JSON and a rotating index
 * into its ad_promote array.
 */
package com.miribex.libadphotoselect.photoselect;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.miribex.libadphotoselect.R;

import java.util.List;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import mediaload.LoaderConfig;
import mediaload.MediaLoadResult;
import mediaload.MediaLoader;
import mediaload.OnMediaLoadedListener;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoChooseBarView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片选择Activity
 */
public class MultiPhotoSelectorActivityNew extends FragmentActivityTemplate
        implements PhotoPickerFragment.Callback, PhotoChooseBarView.OnChooseClickListener {

    ListView photoListView;
    PhotoChooseBarView chooseBarView;

    app.photos.PhotoListAdapter photoAdapter;
    PhotoPickerFragment pickerFragment;

    View backContainer;
    FrameLayout okContainer;
    TextView titleView;

    TextView countView;
    String selectedFormat;

    /**
     * Only formatted into the counter label, as the second value of selectedFormat.
     */
    int maxCount = 9;

    /**
     * Ad layout 1, 2 or 3, mapped to banner, small and big view types in initAdContent. Only 1
     * lets updateAdBanner fill the top banner; the value is also passed to the picker fragment.
     */
    private int adShowType = 1;
    /**
     * Default 3 is replaced by 4 in onCreate before initAdContent or the picker fragment reads it.
     */
    private int photoColumn = 3;
    private int photoRowCount = 2;
    /**
     * Set true in onCreate when AdShowChecker allows ads, and cleared again by initAdContent when
     * no ad object could be read.
     */
    private boolean adEnabled = false;
    public FrameLayout adBannerContainer;
    ViewAdPhotoAd adView;
    PhotoAdObject adObject;

    /**
     * Called from the MediaLoader callback. A null result only shows a toast and leaves the list
     * with no adapter. Otherwise a new adapter gets the whole result plus its album lists, each
     * inner list being one album's items.
     */
    private void setupAlbums(MediaLoadResult data) {
        if (data != null) {

            List<List<ImageMediaItem>> albums = data.getAlbums();
            Log.v("lb", String.valueOf(albums.size()));
            photoAdapter = new app.photos.PhotoListAdapter(this);

            if (photoListView != null) {
                photoAdapter.setListView(photoListView);
            }

            photoAdapter.setData(data, albums);
            photoListView.setAdapter(photoAdapter);

        } else {
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs at the end of onCreate. The banner is filled only when adShowType is 1, ads are enabled
     * and an ad view exists. The disabled cases log ad_failed, then empty and hide the container
     * that onCreate had made visible.
     */
    private void updateAdBanner() {
        if (adShowType == 1) {
            if (adEnabled) {
                if (adView != null) {
                    logAdEvent("ad_showed");
                    adBannerContainer.setVisibility(View.VISIBLE);
                    // A view can have only one parent, so the ad view is added just once and an
                    // existing child is reused.
                    if (adBannerContainer.getChildCount() <= 0) {
                        adBannerContainer.addView(adView);
                    }
                    adView.bindAd();
                    // The whole container is clickable and forwards the click to the ad view.
                    adBannerContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adView.handleAdClick();
                            logAdEvent("ad_clicked");
                        }
                    });
                } else {
                    logAdEvent("ad_failed");
                }
            } else {
                logAdEvent("ad_failed");
                adBannerContainer.removeAllViews();
                adBannerContainer.setVisibility(View.GONE);
            }
        } else {
            logAdEvent("ad_failed");
            adBannerContainer.removeAllViews();
            adBannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Cycles the stored type by one on each launch and saves it. For example, stored 1 becomes 2,
     * and stored 3 becomes 4, which wraps to 1. With nothing stored, the default 1 yields 2.
     */
    public void loadAdShowType() {
        adShowType = getSharedPreferences("photo_ad_pref", 0).getInt("photo_ad_showtype", 1);
        adShowType = adShowType + 1;
        if (adShowType > 3) {
            adShowType = 1;
        }
        saveAdShowType();
    }

    public List<Uri> getChosenUris() {
        return chooseBarView.getChoosedUris();
    }

    /**
     * Picks the ad view's layout from adShowType, with unknown values falling back to banner. It
     * then takes one entry of the cached ad_promote array at the saved rotation index and hands
     * it, with the column and row counts, to the ad view.
     */
    public void initAdContent() {
        switch (adShowType) {
            case 1:
                adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);
                break;
            case 2:
                adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.SMALL_AD_VIEW_TYPE);
                break;
            case 3:
                adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.BIG_AD_VIEW_TYPE);
                break;
            default:
                adView = new ViewAdPhotoAd(this, PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE);
                break;
        }
        String adJson = prefs.PrefHelper.get(this, "photo_ad_pref", "photo_ad_content_json");
        if (adJson != null) {
            try {
                JSONObject resultObject = new JSONObject(adJson);
                JSONArray adArray = resultObject.getJSONArray("ad_promote");
                if (adArray.length() > 0) {
                    // If the saved index is past the end of a shorter array, nothing is parsed
                    // this time, but the index still advances.
                    int photoCurrentIndex = getSharedPreferences("photo_ad_pref", 0).getInt("photo_ad_current_show_index", 0);
                    if (photoCurrentIndex < adArray.length()) {
                        try {
                            // A fastjson failure is caught here, leaving adObject null so the
                            // check below disables ads.
                            adObject = JSON.parseObject(adArray.getString(photoCurrentIndex), PhotoAdObject.class);
                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Rotates through the ads across launches. For example, index 2 of 3 entries
                    // saves 0; index 5 of 3 also saves 0.
                    photoCurrentIndex = (photoCurrentIndex + 1) % adArray.length();
                    getSharedPreferences("photo_ad_pref", 0).edit().putInt("photo_ad_current_show_index", photoCurrentIndex).commit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adEnabled = false;
                adShowType = 1;
                saveAdShowType();
            }
        } else {
            adEnabled = false;
            adShowType = 1;
            saveAdShowType();
        }
        // Catches every path that left no ad: an empty array, an index out of range or a failed
        // parse. Resetting to 1 means the next launch's loadAdShowType yields 2.
        if (adObject == null) {
            adEnabled = false;
            adShowType = 1;
            saveAdShowType();
        }
        // The ad view is configured even when adObject is null.
        adView.setPhotoColumn(photoColumn, photoRowCount);
        adView.setPhotoAdContent(adObject);
    }

    public Context getActivityContext() {
        return this;
    }

    public void exitActivity() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * commit writes synchronously; its boolean result is not checked.
     */
    public void saveAdShowType() {
        getSharedPreferences("photo_ad_pref", 0).edit().putInt("photo_ad_showtype", adShowType).commit();
    }

    public void setPhotoColumn(int photoColumn) {
        this.photoColumn = photoColumn;
    }

    public void setPhotoRowCount(int photoRowCount) {
        this.photoRowCount = photoRowCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multi_photo_selector);

        // Order matters here. The show type is advanced before initAdContent builds the ad view
        // from it, and the column and row counts are set before they are passed to that view.
        loadAdShowType();
        setPhotoColumn(4);
        setPhotoRowCount(2);
        // When ads are not allowed, the stored type is reset to 1, so the next launch starts again
        // at 2.
        if (com.miribex.libadphotoselect.photoselect.AdShowChecker.canShowAd(this)) {
            adEnabled = true;
            initAdContent();
            logAdEvent("ad_request");
        } else {
            adEnabled = false;
            adShowType = 1;
            saveAdShowType();
        }
        // Also started in onStart, which runs after onCreate.
        org.obvivex.lib.service.MediaServiceLifecycle.start();
        adBannerContainer = (FrameLayout) findViewById(R.id.ad_banner);
        // Shown here unconditionally; updateAdBanner at the end of onCreate hides it again when
        // there is no banner.
        adBannerContainer.setVisibility(View.VISIBLE);

        photoListView = (ListView) findViewById(R.id.listView1);
        okContainer = (FrameLayout) findViewById(R.id.btOK);
        selectedFormat = getResources().getString(R.string.photo_selected);

        countView = (TextView) findViewById(R.id.tx_middle);
        // Starts the counter at 0 chosen of maxCount.
        String count = String.format(selectedFormat, 0, maxCount);
        countView.setText(count);

        okContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<Uri> selectedPhotos = getChosenUris();
                // An empty or null selection only shows a toast; otherwise the bar confirms the
                // selection.
                if (selectedPhotos == null || selectedPhotos.size() == 0) {
                    Toast.makeText(MultiPhotoSelectorActivityNew.this, "You should pick at least 1 picture", Toast.LENGTH_SHORT).show();
                    return;
                }

                chooseBarView.confirmSelection();
            }

        });

        // On API 10 and below, a separate MediaLoader instance is used. Newer versions initialize
        // the shared instance and shut it down once its result has been used, so the next onCreate
        // initializes it again. Both paths fill the list before dismissing the progress dialog.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            LoaderConfig imageConfig = new LoaderConfig();
            MediaLoader androidImageService = new MediaLoader(getActivityContext(), imageConfig);
            androidImageService.setOnMediaLoadedListener(new OnMediaLoadedListener() {

                @Override
                public void onMediaLoaded(MediaLoadResult data) {
                    setupAlbums(data);
                    dismissProcessDialog();
                }
            });
            androidImageService.start();
        } else {
            LoaderConfig imageConfig = new LoaderConfig();
            MediaLoader.initialize(getActivityContext(), imageConfig);
            MediaLoader androidImageService = MediaLoader.getInstance();
            androidImageService.setOnMediaLoadedListener(new OnMediaLoadedListener() {

                @Override
                public void onMediaLoaded(MediaLoadResult data) {
                    setupAlbums(data);
                    MediaLoader.shutdown();
                    dismissProcessDialog();
                }
            });
            androidImageService.start();
        }
        titleView = (TextView) findViewById(R.id.tx_title);


        backContainer = findViewById(R.id.back_container);
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoListView.getVisibility() == View.VISIBLE) {
                    exitActivity();
                } else {
                    // pickerFragment is not null here, because the list only becomes invisible
                    // after an item click has created it.
                    if (!pickerFragment.isHidden()) {
                        titleView.setText(getResources().getString(R.string.lib_album));

                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                        // The fragment is reset and its callback set again before it is hidden, as
                        // in onKeyDown.
                        pickerFragment.reset();
                        pickerFragment.setCallback(MultiPhotoSelectorActivityNew.this);

                        fragmentTransaction.hide(pickerFragment);
                        fragmentTransaction.commit();

                        photoListView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        chooseBarView = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
        chooseBarView.setOnChooseClickListener(this);

        // The first tap creates the fragment with the column, type and row settings and adds it to
        // R.id.container. Later taps reuse it: reset, new items, then show. setPhotoItems gets
        // false on creation and true on reuse.
        photoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ImageMediaItem> photos = (List<ImageMediaItem>) photoAdapter.getItem(position);
                if (pickerFragment == null) {
                    pickerFragment = PhotoPickerFragment.newInstance(photoColumn, adShowType, photoRowCount);
                    pickerFragment.setSingleChoice(false);
                    pickerFragment.setCallback(MultiPhotoSelectorActivityNew.this);
                    pickerFragment.setActivity(MultiPhotoSelectorActivityNew.this);
                    pickerFragment.setAdView(adView);

                    pickerFragment.setPhotoItems(photos, false);

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.container, pickerFragment);
                    fragmentTransaction.commit();
                } else {
                    pickerFragment.reset();
                    pickerFragment.setCallback(MultiPhotoSelectorActivityNew.this);
                    pickerFragment.setPhotoItems(photos, true);

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.show(pickerFragment);
                    transaction.commit();
                }
                String albumName = photoAdapter.getBucketName(position);
                titleView.setText(albumName);
                // INVISIBLE, not GONE; the back handling tests for VISIBLE to decide between
                // leaving the picker and finishing.
                photoListView.setVisibility(View.INVISIBLE);
            }
        });
        updateAdBanner();
    }

    @Override
    protected void onDestroy() {
        // Releases in order: media service, picker fragment, adapter images, then the choose bar.
        // The fields are nulled so later callbacks find no stale objects.
        org.obvivex.lib.service.MediaServiceLifecycle.stop();

        if (pickerFragment != null) {
            pickerFragment.dispose();
            pickerFragment = null;
        }

        if (photoAdapter != null) {
            photoAdapter.clearImages();
            photoAdapter = null;
        }
        if (chooseBarView != null) {
            chooseBarView.release();
        }
        chooseBarView = null;
        super.onDestroy();
    }

    /**
     * Back is always consumed, so super never handles it. The activity finishes only through
     * exitActivity, when the album list is visible. Other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (photoListView.getVisibility() == View.VISIBLE) {
                exitActivity();
            } else {
                if (!pickerFragment.isHidden()) {
                    titleView.setText(getResources().getString(R.string.lib_album));
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    pickerFragment.reset();
                    pickerFragment.setCallback(MultiPhotoSelectorActivityNew.this);

                    fragmentTransaction.hide(pickerFragment);
                    fragmentTransaction.commit();

                    photoListView.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // Paired with onStop. onCreate has already called start by the time this runs, and
        // onDestroy calls stop again after onStop.
        org.obvivex.lib.service.MediaServiceLifecycle.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        org.obvivex.lib.service.MediaServiceLifecycle.stop();
        super.onStop();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPhotosChosen(List<Uri> chosenPhotos) {

    }

    @Override
    public void onPhotosConfirmed(List<Uri> chosenPhotos, List<ImageMediaItem> chosenImages) {

    }

    @Override
    public void onSelectionChanged(ImageMediaItem photo) {
        // Recomputes the label from the bar's item count. For example, 3 items with maxCount 9
        // format as 3 and 9 into selectedFormat.
        String count = String.format(selectedFormat, chooseBarView.getItemCount(), maxCount);
        countView.setText(count);
    }

    public void logAdEvent(String eventName) {
    }

    @Override
    public void onChooseItemRemoved(ImageMediaItem photo, View view) {
        // Toggles the removed photo in the bar, then refreshes the counter the same way as
        // onSelectionChanged.
        chooseBarView.toggleItem(photo);
        String count = String.format(selectedFormat, chooseBarView.getItemCount(), maxCount);
        countView.setText(count);
    }
}
