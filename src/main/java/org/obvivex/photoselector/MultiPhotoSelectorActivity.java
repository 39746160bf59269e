/*
 * Lets the user pick up to maxCount photos from the device's albums, or take new ones with the
 * camera. onCreate starts the shared MediaLoader, and when it delivers albums the first album is
 * shown in a PhotoGridFragment with a camera tile at the front. Grid taps and camera results both
 * go through onPhotoClicked, which adds to the PhotoChooseBarView. The bar's item count then
 * drives the counter text, the confirm button picked by mode in applyMode, and the selection marks
 * in the grid. Tapping the title reloads albums into a drop-down list, and picking an album reuses
 * the same grid fragment.
 */
package org.obvivex.photoselector;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoChooseBarView;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import app.photos.PhotoListAdapter;
import capture.CaptureFileHelper;
import mediaload.LoaderConfig;
import mediaload.MediaLoadResult;
import mediaload.MediaLoader;
import mediaload.OnMediaLoadedListener;
import display.DensityUtil;

public abstract class MultiPhotoSelectorActivity extends FragmentActivityTemplate implements PhotoGridFragment.PhotoSelectListener, PhotoChooseBarView.OnChooseClickListener {
    /**
     * Static, so it is shared by every instance; openCamera sets it to false.
     */
    public static boolean cameraIdle = true;

    /**
     * Selection cap, checked in onPhotoClicked and shown as the second number in the counter text.
     */
    int maxCount = 9;
    private int columnCount = 4;
    /**
     * Both spacings are set to 3dp in onCreate before the loader starts, because the grid is built
     * from these fields.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    private boolean pending = false;

    /**
     * Reads a persisted preview counter from a private preferences file, defaulting to 0 when it
     * was never written.
     */
    public static int getPhotoCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("BIT_PHOTO_COUNT", 0);
        return pref.getInt("BIT_PHOTO_NUMBER", 0);
    }

    /**
     * Hook called by handleBack just after finish(); empty here so subclasses can override it.
     */
    public void onBeforeFinish() {

    }

    /**
     * One of "1", "2" or "3"; it decides which confirm button applyMode toggles, and it is set
     * only by applyMode.
     */
    String mode;
    LinearLayout topTitleLayout;
    FrameLayout containerList;
    ImageView albumPreview;
    ListView listView;
    PhotoListAdapter adapter;
    PhotoChooseBarView photoChooseBar;
    PhotoGridFragment photoFragment;
    ImageView backButton;
    TextView titleText;
    ImageView titleArrow;
    /**
     * Resource format string filled with the current count and maxCount.
     */
    String genericFormat;
    String maxFormat;
    Button btOk1;
    Button btOk2;
    ImageView btOk3;
    View btRemove;
    View btRemove2;
    TextView middleText;
    View atTop;


    /**
     * Read, add one, write back; commit writes synchronously, so the next getPhotoCount already
     * sees the new value.
     */
    public static void incrementPhotoCount(Context context) {
        int num = getPhotoCount(context);
        SharedPreferences pref = context.getSharedPreferences("BIT_PHOTO_COUNT", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("BIT_PHOTO_NUMBER", num + 1);
        editor.commit();
    }


    /**
     * Opens the album list only when data arrived; null data leaves it closed without a message.
     * If the list is already open, the data is ignored and the list closes.
     */
    private void toggleAlbumList(MediaLoadResult albumData) {
        if (containerList.getVisibility() == View.GONE) {
            if (albumData != null) {
                containerList.setVisibility(View.VISIBLE);
                titleArrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_up));
                List<List<ImageMediaItem>> lists = albumData.getAlbums();
                Log.v("lb", String.valueOf(lists.size()));
                // A new adapter is built on every open, so the list always reflects the latest
                // load.
                adapter = new PhotoListAdapter(this);
                if (listView != null)
                    adapter.setListView(listView);
                adapter.setData(albumData, lists);
                listView.setAdapter(adapter);
                appear();
            }
        } else {
            containerList.setVisibility(View.GONE);
            titleArrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
            disappear();
        }
    }

    private void showToast(String msg) {
        String str = getResources().getString(R.string.pic_not_exist);
        if (!msg.equals(str)) {
            msg = getResources().getString(R.string.pic_not_exist);
        }
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the first album in a newly added grid fragment and collapses the album list. Any
     * exception, such as an empty album list making lists.get(0) fail, is caught and reported as a
     * toast.
     */
    private void showFirstAlbumPhotos(MediaLoadResult albumData) {
        if (albumData != null) {
            containerList.setVisibility(View.GONE);
            titleArrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
            List<List<ImageMediaItem>> lists = albumData.getAlbums();
            try {
                if (lists.get(0).size() > 0) {
                    // The camera tile is inserted only if missing, so showing the same album list
                    // again does not add a second tile.
                    if (!lists.get(0).get(0).isCameraItem()) {
                        ImageMediaItem cameraItem = new ImageMediaItem();
                        cameraItem.setCameraItem(true);
                        lists.get(0).add(0, cameraItem);
                    }
                }
                // Cell size is a quarter of the screen width, matching the default of 4 columns: a
                // 1080px screen gives 270px cells.
                photoFragment = PhotoGridFragment.newInstance(DensityUtil.getScreenWidth(this) / 4);
                photoFragment.setSpacing(horizontalSpacing, verticalSpacing);
                photoFragment.setColumnCount(columnCount);
                photoFragment.setContext(this);
                photoFragment.setListener(this);
                photoFragment.showItems(lists.get(0), false);
                // commitAllowingStateLoss lets the fragment be added even if the load finishes
                // after the activity saved its state.
                getSupportFragmentManager().beginTransaction().add(R.id.container, photoFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "No picture!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each tap builds a fresh MediaLoader and reloads all albums before toggling, so a tap that
     * closes the list still runs a full load.
     */
    private OnClickListener createAlbumClickListener() {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                LoaderConfig config = new LoaderConfig();
                // getActivityContext is used because inside this anonymous listener 'this' is the
                // listener, not the activity.
                MediaLoader loader = new MediaLoader(getActivityContext(), config);
                loader.setOnMediaLoadedListener(new OnMediaLoadedListener() {
                    @Override
                    public void onMediaLoaded(MediaLoadResult data) {
                        MultiPhotoSelectorActivity.this.toggleAlbumList(data);
                        MultiPhotoSelectorActivity.this.dismissProcessDialog();
                    }
                });
                loader.start();
            }
        };
    }


    /**
     * Empties the bar, and passing null to the grid clears its selection marks.
     */
    private OnClickListener createClearListener() {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                photoChooseBar.clearItems();
                if (photoFragment != null) {

                    photoFragment.setSelectedItems(null);
                }
            }
        };
    }

    /**
     * Confirmation is handled entirely by the bar's confirmSelection.
     */
    private OnClickListener createConfirmListener() {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                photoChooseBar.confirmSelection();
            }
        };
    }


    public Context getActivityContext() {
        return this;
    }

    private void appear() {
        if (listView == null)
            return;
        Animation appearAnim = AnimationUtils.loadAnimation(this, R.anim.appear);
        listView.startAnimation(appearAnim);

        appearAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });


    }

    /**
     * Once the fade-out finishes, the list is cleared of its animation and made INVISIBLE.
     */
    public void disappear() {

        if (listView == null)
            return;
        Animation disappearAnim = AnimationUtils.loadAnimation(this, R.anim.disappear);
        listView.startAnimation(disappearAnim);

        disappearAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listView == null)
                    return;
                listView.clearAnimation();
                listView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Back steps out one level at a time: an open album list closes first, then a visible preview,
     * and only then does the activity finish.
     */
    public void handleBack() {
            if (containerList.getVisibility() == View.GONE) {
                if (albumPreview.getVisibility() == View.GONE) {
                    finish();
                    onBeforeFinish();
                } else {
                    albumPreview.setVisibility(View.GONE);
                }
            } else {
                titleArrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));
                containerList.setVisibility(View.GONE);
            }

    }

    //打开系统摄像头
    public void openCamera() {
            // Capture starts only when external storage is mounted; otherwise the user gets a
            // toast.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                this.cameraIdle = false;
                Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to the URI from CaptureFileHelper; onActivityResult later reads
                // the file back through CaptureFileHelper.photoPath.
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, CaptureFileHelper.createOutputUri(MultiPhotoSelectorActivity.this));
                mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Request code 2 is what onActivityResult matches to recognise the camera result.
                startActivityForResult(mIntent, 2);
            } else {
                String msg = getResources().getString(R.string.sd_not_exist);
                showToast(msg);
            }

    }

    /**
     * Stores the mode and lays the bottom bar out for it. Mode "1" only toggles btOk1. Mode "2"
     * gives the counter text a 5dp left margin, swaps in the second remove button and toggles
     * btOk2. Mode "3" lifts the jump-to-top button to 220dp above the bottom and toggles btOk3.
     * Any other string only gets stored. Precondition: a subclass must set mode before the first
     * selection change, because switching on a null String throws.
     */
    protected void applyMode(String mode, boolean show) {
        this.mode = mode;
        switch (mode) {
            case "1":
                if (show) {
                    btOk1.setVisibility(View.VISIBLE);
                } else {
                    btOk1.setVisibility(View.GONE);
                }
                break;
            case "2":
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) middleText.getLayoutParams();
                lp2.leftMargin = DensityUtil.dip2px(MultiPhotoSelectorActivity.this, 5);
                btRemove2.setVisibility(View.VISIBLE);
                btRemove.setVisibility(View.GONE);
                if (show) {
                    btOk2.setVisibility(View.VISIBLE);
                } else {
                    btOk2.setVisibility(View.GONE);
                }

                break;
            case "3":
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) atTop.getLayoutParams();
                lp.bottomMargin = DensityUtil.dip2px(MultiPhotoSelectorActivity.this, 220);

                if (show) {
                    btOk3.setVisibility(View.VISIBLE);
                } else {
                    btOk3.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public void onSelectionChanged(ImageMediaItem item) {
        // With 3 items chosen and maxCount 9, the format receives (3, 9).
        String itemstr = String.format(genericFormat, photoChooseBar.getItemCount(), maxCount);
        middleText.setText(itemstr);
        if (photoChooseBar.getItemCount() >= 1) {
            showSelectionButtons();
        } else {
            hideSelectionButtons();
        }
        List<ImageMediaItem> photos = photoChooseBar.getMediaItem();
        if (photoFragment != null) {
            photoFragment.setSelectedItems(photos);
        }


    }

    @Override
    public void onPhotoClicked(ImageMediaItem item, View v) {
        if (item.isCameraItem()) {
            openCamera();
        } else {

            if (photoChooseBar.getItemCount() >= maxCount) {
                Toast.makeText(this, String.format(maxFormat, maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            photoChooseBar.addItem(item);
            String itemstr = String.format(genericFormat, photoChooseBar.getItemCount(), maxCount);
            middleText.setText(itemstr);

            if (photoChooseBar.getItemCount() >= 1) {
                showSelectionButtons();
            } else {
                hideSelectionButtons();
            }
            List<ImageMediaItem> photos = photoChooseBar.getMediaItem();
            // As in onSelectionChanged, the grid may not exist yet when a camera result arrives.
            if (photoFragment != null) {
                photoFragment.setSelectedItems(photos);
            }
        }
    }

    @Override
    public void onPhotoPreview(ImageMediaItem item) {
        try {
            com.bumptech.glide.Glide.with(this).load(item.getImageSource()).apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true)).into(albumPreview);
            albumPreview.setVisibility(View.VISIBLE);

            // The counter is persisted, so the hint toast appears only for the first three
            // previews across all launches.
            incrementPhotoCount(this);
            if (getPhotoCount(this) <= 3) {
                String str = "Click the picture return to the album";
                Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListUpdated(List listItems, List titles) {
        displayPhotos(listItems);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 2 is the camera request code used in openCamera.
        if (resultCode == -1 && requestCode == 2) {
            if (TextUtils.isEmpty(CaptureFileHelper.photoPath)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MultiPhotoSelectorActivity.this, "Photo disappeared,please take another photo", Toast.LENGTH_SHORT).show();
                    }
                });

                return;
            }
            // The photo is read back from the path CaptureFileHelper recorded when the output URI
            // was created.
            File file = new File(CaptureFileHelper.photoPath);
            Uri uri = Uri.fromFile(file);

            if (file.exists()) {
                ImageMediaItem item = new ImageMediaItem();
                item.setFilePath(CaptureFileHelper.photoPath);
                item.setImageUri(uri);
                item.setSelected(true);
                // Routing the new photo through onPhotoClicked with a null view applies the same
                // cap and counter update as a grid tap.
                onPhotoClicked(item, null);
            } else {
                String msg = getResources().getString(R.string.pic_not_exist);
                showToast(msg);
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // The no-title feature must be requested before setContentView, or the window rejects
            // it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_ps_multi_selector);
            middleText = (TextView) findViewById(R.id.tx_middle);
            albumPreview = (ImageView) findViewById(R.id.album_preview);
            albumPreview.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    albumPreview.setVisibility(View.GONE);
                }
            });

            topTitleLayout = (LinearLayout) findViewById(R.id.top_title_layout);
            topTitleLayout.setOnClickListener(createAlbumClickListener());

            atTop = findViewById(R.id.at_top);

            atTop.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (photoFragment != null) {
                        photoFragment.scrollToTop();
                        atTop.setVisibility(View.GONE);
                    }
                }
            });

            containerList = (FrameLayout) findViewById(R.id.container_list);
            listView = (ListView) findViewById(R.id.listView1);
            listView.setOnScrollListener(new OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {

                }
            });
            btRemove = (View) findViewById(R.id.bt_remove);
            btRemove2 = (View) findViewById(R.id.bt_remove2);
            btRemove.setOnClickListener(createClearListener());

            btRemove2.setOnClickListener(createClearListener());
            btOk1 = (Button) findViewById(R.id.btOK_1);
            btOk1.setVisibility(View.GONE);

            btOk2 = (Button) findViewById(R.id.btOK_2);
            btOk2.setVisibility(View.GONE);

            btOk3 = (ImageView) findViewById(R.id.btOK_3);

            btOk3.setVisibility(View.GONE);
            btOk1.setOnClickListener(createConfirmListener());
            btOk2.setOnClickListener(createConfirmListener());
            btOk3.setOnClickListener(createConfirmListener());

            genericFormat = getResources().getString(R.string.photo_selected);
            maxFormat = getResources().getString(R.string.max_photo_selected);
            // Starts the counter at zero chosen, for example "0" and "9" with the default cap.
            String itemstr = String.format(genericFormat, 0, maxCount);
            middleText.setText(itemstr);

            int spacing = DensityUtil.dip2px(this, 3);
            horizontalSpacing = spacing;
            verticalSpacing = spacing;

            // The loader singleton has to be initialized before getInstance is called on the next
            // line.
            MediaLoader.initialize(this, new LoaderConfig());

            MediaLoader helper = MediaLoader.getInstance();

            helper.setOnMediaLoadedListener(new OnMediaLoadedListener() {
                @Override
                public void onMediaLoaded(MediaLoadResult data) {
                    MultiPhotoSelectorActivity.this.showFirstAlbumPhotos(data);
                    // The shared loader is shut down after the first delivery; later album reloads
                    // use their own instance from createAlbumClickListener.
                    MediaLoader.shutdown();
                    MultiPhotoSelectorActivity.this.dismissProcessDialog();
                }
            });
            helper.start();

            titleText = (TextView) findViewById(R.id.tx_title);
            titleArrow = (ImageView) findViewById(R.id.iv_title);
            backButton = (ImageView) findViewById(R.id.btBack);
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    handleBack();
                }
            });

            photoChooseBar = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
            photoChooseBar.setOnChooseClickListener(this);

            // Each list entry is one album's item list. Picking an album gives it a camera tile if
            // it lacks one, shows it in the grid, renames the title to the album and collapses the
            // list.
            listView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unchecked cast: the adapter's items are the per-album lists handed to it in
                    // toggleAlbumList.
                    List<ImageMediaItem> photoList = (List<ImageMediaItem>) adapter.getItem(position);

                    if (photoList != null) {
                        if (photoList.size() > 0) {
                            if (!photoList.get(0).isCameraItem()) {
                                ImageMediaItem cameraItem = new ImageMediaItem();
                                cameraItem.setCameraItem(true);
                                photoList.add(0, cameraItem);
                            }
                        }
                    }
                    atTop.setVisibility(View.GONE);
                    // The first pick creates and adds the grid. Later picks reuse it: its views
                    // are recycled, the new items are loaded, it is shown again, and the bar's
                    // items are re-applied so selections stay marked across albums.
                    if (photoFragment == null) {
                        photoFragment = PhotoGridFragment.newInstance(DensityUtil.getScreenWidth(MultiPhotoSelectorActivity.this) / 4);
                        photoFragment.setSpacing(horizontalSpacing, verticalSpacing);
                        photoFragment.setColumnCount(columnCount);
                        photoFragment.setContext(MultiPhotoSelectorActivity.this);
                        photoFragment.setListener(MultiPhotoSelectorActivity.this);
                        photoFragment.showItems(photoList, false);
                        getSupportFragmentManager().beginTransaction().add(R.id.container, photoFragment).commitAllowingStateLoss();
                    } else {
                        photoFragment.recycleAdapterViews();
                        photoFragment.setContext(MultiPhotoSelectorActivity.this);
                        photoFragment.showItems(photoList, true);
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.show(photoFragment);
                        ft.commitAllowingStateLoss();
                        try {
                            List<ImageMediaItem> photos = photoChooseBar.getMediaItem();
                            photoFragment.setSelectedItems(photos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    String name = adapter.getBucketName(position);
                    titleText.setText(name);
                    containerList.setVisibility(View.GONE);
                    titleArrow.setImageDrawable(getResources().getDrawable(R.drawable.drop_down));

                }
            });


        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.clearImages();
        }
        adapter = null;
        if (photoFragment != null) {
            photoFragment.recycleAdapterViews();
        }
        photoFragment = null;

        if (photoChooseBar != null) {
            photoChooseBar.release();
        }
        photoChooseBar = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void showSelectionButtons() {
        this.applyMode(this.mode, true);
    }

    private void hideSelectionButtons() {
        this.applyMode(this.mode, false);
    }

    @Override
    public void onScrolled(int dy) {
        if (dy > 2) {
            atTop.setVisibility(View.VISIBLE);
        } else {
            atTop.setVisibility(View.GONE);
        }
    }

    /**
     * Subclass hook that receives the item list passed to onListUpdated.
     */
    public abstract void displayPhotos(List photos);

}
