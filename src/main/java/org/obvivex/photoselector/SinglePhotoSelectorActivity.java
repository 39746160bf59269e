/*
 * Single-photo picker screen with a grid of device photos, a folder list shown over it, and camera
 * capture. On create it lays out the screen and runs a MediaLoader pass whose result fills the
 * grid with the first album, headed by a camera cell. Tapping the title toggles the folder list,
 * which is loaded through a second loader pass the first time; choosing a folder swaps its photos
 * into the same PhotoGridFragment. A tapped photo becomes a file URI for onImageUriSelected, and
 * the camera cell starts a capture whose result goes to onCameraImageReady; subclasses supply
 * these and the error callbacks.
 */
package org.obvivex.photoselector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import app.photos.PhotoListAdapter;
import capture.CaptureFileHelper;
import mediaload.LoaderConfig;
import mediaload.MediaLoadResult;
import mediaload.MediaLoader;
import mediaload.OnMediaLoadedListener;
import display.DensityUtil;

public abstract class SinglePhotoSelectorActivity extends FragmentActivityTemplate implements
        PhotoGridFragment.PhotoSelectListener {
    /**
     * Static, so it is shared by every instance; takePhoto sets it to false before launching the
     * camera.
     */
    public static boolean cameraEnabled = true;
    GridView gridView;
    protected ListView listView;
    PhotoListAdapter folderAdapter;
    TextView titleText;
    private ImageView titleArrow;
    PhotoGridFragment photoFragment = null;
    /**
     * Position of the chosen folder in the folder list; it stays -1 until one is picked.
     */
    int selectedIndex = -1;
    public boolean titleArrowEnabled = false;
    /**
     * True while the folder list is shown or being opened; the title tap uses it to choose between
     * opening and closing.
     */
    public boolean folderListOpen = false;
    /**
     * When set, the next folder load shows the first album in the grid instead of opening the
     * list, and then clears itself.
     */
    public boolean pendingInitialLoad = false;
    private int columnCount = 4;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * Guards the camera-cell insertions in onFoldersLoaded and in the folder click handler.
     */
    private boolean showCameraItem = false;

    /**
     * Handles the folder loader's result. A null result only closes the progress dialog and shows
     * a toast. Otherwise a new PhotoListAdapter is filled with the albums and attached to the
     * list.
     */
    private void onFoldersLoaded(MediaLoadResult aData) {
        if (aData != null) {
            dismissProcessDialog();
            List<List<ImageMediaItem>> albums = aData.getAlbums();
            albums.size();
            folderAdapter = new PhotoListAdapter(this);
            if (listView == null) {
                return;
            }
            folderAdapter.setListView(listView);
            folderAdapter.setData(aData, albums);
            listView.setAdapter(folderAdapter);
            if (pendingInitialLoad) {
                pendingInitialLoad = false;
                if (folderAdapter.getCount() <= 0)
                    return;
                // Each folder-adapter item is that folder's list of photos; the first folder is
                // the one shown.
                List<ImageMediaItem> photos = (List<ImageMediaItem>) folderAdapter.getItem(0);
                int screenWidth = 0;
                // A camera cell is added at the front only if the album isn't empty and doesn't
                // already start with one, so repeated loads don't stack camera cells.
                if (showCameraItem && photos.size() > 0 && !photos.get(0).isCameraItem()) {
                    ImageMediaItem photo = new ImageMediaItem();
                    photo.setCameraItem(true);
                    photos.add(0, photo);
                }
                if (photos.size() > 0) {
                    // The first time, a fragment is created, configured with the stored spacing
                    // and column count, given the photos and added to the container; after that,
                    // the existing fragment gets the new list and is shown.
                    if (photoFragment == null) {
                        screenWidth = DensityUtil.getScreenWidth(this);
                        photoFragment = PhotoGridFragment
                                .newInstance(screenWidth / 3);
                        photoFragment.setSpacing(horizontalSpacing, verticalSpacing);
                        photoFragment.setColumnCount(columnCount);
                        photoFragment.setSingleSelect(true);
                        photoFragment.setContext(this);

                        photoFragment.setListener(this);
                        photoFragment.showItems(photos, false);
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.container, photoFragment)
                                .commitAllowingStateLoss();
                    } else {
                        if (photos.size() > 0 && photoFragment != null) {
                            photoFragment.recycleAdapterViews();
                            photoFragment.setContext(this);
                            photoFragment.showItems(photos, true);
                            FragmentTransaction trans = getSupportFragmentManager()
                                    .beginTransaction();
                            trans.show(photoFragment);
                            trans.commitAllowingStateLoss();
                        }
                    }
                }
            } else {
                // Without a pending initial load, the result opens the folder list: the list and
                // container become visible, and the title either shows an up arrow or, with arrows
                // off, is hidden while the list is up.
                listView.setVisibility(View.VISIBLE);
                findViewById(R.id.container).setVisibility(View.VISIBLE);
                if (titleArrowEnabled)
                    titleArrow.setImageResource(R.drawable.drop_up);
                else
                    findViewById(R.id.top_title_layout).setVisibility(View.INVISIBLE);
                showListWithAnimation();
            }
        } else {
            dismissProcessDialog();
            Toast.makeText(this, "No picture!", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Only starts the fade-in; callers make the list visible first, and the listener does nothing.
     */
    private void showListWithAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.appear);
        listView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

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
     * The list stays visible during the fade-out and is hidden only when the animation ends, which
     * is also when the title arrow or title bar is restored.
     */
    public void hideFolderList() {
        if (listView == null)
            return;
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.disappear);
        listView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // onDestroy may have cleared listView before the animation finishes.
                if (listView == null)
                    return;
                listView.clearAnimation();
                listView.setVisibility(View.INVISIBLE);
                if (titleArrowEnabled)
                    titleArrow.setImageResource(R.drawable.drop_down);
                else
                    findViewById(R.id.top_title_layout).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Handles the first loader pass. Any exception while building the grid, such as from a result
     * with no albums, is printed and reported with a short toast, while a null result gets a long
     * one.
     */
    protected void onAllPhotosLoaded(MediaLoadResult aData) {
        if (aData != null) {
            List<List<ImageMediaItem>> albums = aData.getAlbums();
            try {
                int screenWidth;
                // Here the camera cell is added without checking showCameraItem, as long as the
                // first album has photos and doesn't already start with one.
                if (albums.get(0).size() > 0 && !albums.get(0).get(0).isCameraItem()) {
                    ImageMediaItem photo = new ImageMediaItem();
                    photo.setCameraItem(true);
                    albums.get(0).add(0, photo);
                }
                screenWidth = DensityUtil.getScreenWidth(this);
                // Always creates and adds a new fragment and stores it in photoFragment; the
                // thumbnail width argument here is a quarter of the screen, 270 on a 1080 px
                // screen.
                photoFragment = PhotoGridFragment.newInstance(screenWidth / 4);
                photoFragment.setSpacing(horizontalSpacing, verticalSpacing);

                photoFragment.setColumnCount(columnCount);
                photoFragment.setSingleSelect(true);
                photoFragment.setContext(this);
                photoFragment.setListener(this);
                photoFragment.showItems(albums.get(0), false);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, photoFragment)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this,
                        "No picture!", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(this, "No picture!",
                    Toast.LENGTH_LONG)
                    .show();

        }
    }

    public void onCancel() {
    }

    /**
     * These four abstract methods are where subclasses receive results and errors; meg is the
     * message text.
     */
    public abstract void showError(String meg);

    public abstract void onCameraImageReady(Uri uri);

    public abstract void showFileError(String meg);

    public abstract void onImageUriSelected(Uri uri);

    /**
     * Launches the system camera only when external storage is mounted; otherwise it reports
     * sd_not_exist through showError.
     */
    public void takePhoto() {
        String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            cameraEnabled = false;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The capture is written to the URI from CaptureFileHelper, passed as the MediaStore
            // output extra. Flag 2 grants the camera app write access to that URI, and request
            // code 2 is the one onActivityResult checks for.
            Uri uri = CaptureFileHelper.createOutputUri(this);
            intent.putExtra("output", uri);
            intent.addFlags(2);
            startActivityForResult(intent, 2);
        } else {
            showError(getResources().getString(R.string.sd_not_exist));
        }
    }

    public void setTitleArrowEnabled(boolean enabled) {
        titleArrowEnabled = enabled;
    }

    /**
     * Stored for fragments created later and forwarded at once to an existing one; setSpacing
     * works the same way.
     */
    public void setColumnCount(int count) {
        this.columnCount = count;
        if (photoFragment != null) {
            photoFragment.setColumnCount(count);
        }
    }

    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        if (photoFragment != null) {
            photoFragment.setSpacing(this.horizontalSpacing, this.verticalSpacing);
        }
    }

    @Override
    public void onPhotoClicked(ImageMediaItem imageData, View viewRect) {
        // The camera cell starts a capture; any other item is handed on as a file URI built from
        // its path, and pic_not_exist is reported through showFileError for a null URI.
        if (imageData.isCameraItem()) {
            takePhoto();
        } else {
            Uri uri = Uri.fromFile(new File(imageData.getFilePath()));
            if (uri == null) {
                showFileError(getResources().getString(R.string.pic_not_exist));
                return;
            } else {
                onImageUriSelected(uri);
            }
        }
    }

    @Override
    public void onPhotoPreview(ImageMediaItem imageData) {
    }

    @Override
    public void onScrolled(int offset) {
    }

    /**
     * Must run after setContentView, since it looks up the views and then starts the first loader
     * pass. Any previous folder list is emptied and dropped first.
     */
    public void init() {
        if (listView != null)
            listView.removeAllViewsInLayout();
        listView = null;

        gridView = (GridView) findViewById(R.id.gridView);

        listView = (ListView) findViewById(R.id.listView1);

        titleText = (TextView) findViewById(R.id.tx_title);

        findViewById(R.id.btBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCancel();
                finish();
            }
        });

        titleArrow = (ImageView) findViewById(R.id.iv_title);
        // Toggles the folder list. Opening shows the progress dialog: with no folder adapter yet,
        // it starts a loader pass whose callback builds one; otherwise the list is shown at once
        // and the dialog dismissed.
        findViewById(R.id.top_title_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!folderListOpen) {
                    folderListOpen = true;
                    showProcessDialog();
                    if (folderAdapter == null) {
                        LoaderConfig esp = new LoaderConfig();

                        // Each pass initializes the shared loader, registers the callback and
                        // starts it, and the callback shuts the loader down after handing on the
                        // result.
                        MediaLoader.initialize(SinglePhotoSelectorActivity.this, esp);
                        final MediaLoader et = MediaLoader.getInstance();
                        et.setOnMediaLoadedListener(new OnMediaLoadedListener() {
                            @Override
                            public void onMediaLoaded(MediaLoadResult aData) {

                                onFoldersLoaded(aData);

                                MediaLoader.shutdown();
                            }
                        });
                        et.start();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        dismissProcessDialog();

                        if (titleArrowEnabled)
                            titleArrow.setImageResource(R.drawable.drop_up);
                        else
                            findViewById(R.id.top_title_layout).setVisibility(View.INVISIBLE);
                        showListWithAnimation();
                    }
                } else {
                    // Closing sets the title back to the chosen folder's name; any exception from
                    // getBucketName is printed and the title is left as it was.
                    folderListOpen = false;
                    hideFolderList();
                    titleArrow.setImageResource(R.drawable.drop_down);
                    try {
                        String name = folderAdapter.getBucketName(selectedIndex);
                        titleText.setText(name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings({
                    "unchecked", "unused", "rawtypes"})
            @Override
            public void onItemClick(AdapterView parent, View view, int position,
                                    long id) {

                // Before folders are loaded, a tap on the list just triggers the title click,
                // which starts loading them.
                if (folderAdapter == null) {
                    findViewById(R.id.top_title_layout).performClick();

                } else {
                    List<ImageMediaItem> photos = (List<ImageMediaItem>) folderAdapter
                            .getItem(position);
                    // This check puts a camera cell at the front of any non-empty album lacking
                    // one, so the showCameraItem check below then finds one already there and adds
                    // nothing.
                    if (photos != null && photos.size() > 0 && !photos.get(0).isCameraItem()) {
                        ImageMediaItem photo = new ImageMediaItem();
                        photo.setCameraItem(true);
                        photos.add(0, photo);
                    }
                    if (showCameraItem && photos.size() > 0 && !photos.get(0).isCameraItem()) {
                        ImageMediaItem photo = new ImageMediaItem();
                        photo.setCameraItem(true);
                        photos.add(0, photo);
                    }
                    // Remembered so that closing the list from the title can restore this folder's
                    // name.
                    selectedIndex = position;
                    // Same create-or-reuse step as in onFoldersLoaded, with screenWidth / 3 as the
                    // thumbnail argument.
                    if (photoFragment == null) {
                        int screenWidth = DensityUtil.getScreenWidth(SinglePhotoSelectorActivity.this);
                        photoFragment = PhotoGridFragment
                                .newInstance(screenWidth / 3);
                        photoFragment.setSpacing(horizontalSpacing, verticalSpacing);
                        photoFragment.setColumnCount(columnCount);
                        photoFragment.setSingleSelect(true);
                        photoFragment.setContext(SinglePhotoSelectorActivity.this);

                        photoFragment.setListener(SinglePhotoSelectorActivity.this);
                        photoFragment.showItems(photos, false);
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.container, photoFragment)
                                .commitAllowingStateLoss();
                    } else {
                        photoFragment.recycleAdapterViews();
                        photoFragment.setContext(SinglePhotoSelectorActivity.this);
                        photoFragment.showItems(photos, true);
                        FragmentTransaction trans = getSupportFragmentManager()
                                .beginTransaction();
                        trans.show(photoFragment);
                        trans.commitAllowingStateLoss();
                    }
                    String name = folderAdapter.getBucketName(position);
                    titleText.setText(name);
                    // The list fades out and is hidden when the animation ends, which is also when
                    // folderListOpen is cleared, so a title tap during the fade still sees the
                    // list as open.
                    Animation anim = AnimationUtils.loadAnimation(SinglePhotoSelectorActivity.this,
                            R.anim.disappear);
                    listView.startAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            folderListOpen = false;
                            listView.clearAnimation();
                            listView.setVisibility(View.INVISIBLE);
                            if (titleArrowEnabled)
                                titleArrow.setImageResource(R.drawable.drop_down);
                            else
                                findViewById(R.id.top_title_layout).setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });

        // First loader pass: its result fills the grid with the first album and closes any
        // progress dialog.
        LoaderConfig esp = new LoaderConfig();
        MediaLoader.initialize(SinglePhotoSelectorActivity.this, esp);
        final MediaLoader et = MediaLoader.getInstance();
        et.setOnMediaLoadedListener(new OnMediaLoadedListener() {
            @Override
            public void onMediaLoaded(MediaLoadResult aData) {
                onAllPhotosLoaded(aData);
                MediaLoader.shutdown();
                SinglePhotoSelectorActivity.this.dismissProcessDialog();
            }
        });
        et.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 2) {
            // The capture path is read from CaptureFileHelper; an empty path shows a toast, and a
            // path whose file doesn't exist goes to showError.
            if (TextUtils.isEmpty(CaptureFileHelper.photoPath)) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(SinglePhotoSelectorActivity.this,
                                "Photo disappeared,please take another photo", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
                return;
            }
            File file = new File(CaptureFileHelper.photoPath);
            Uri uri = Uri.fromFile(file);
            if (file.exists()) {

                onCameraImageReady(uri);
            } else {
                showError(getResources().getString(R.string.pic_not_exist));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_ps_single_selector);
        // Both spacings become 3 dp in pixels, for example 9 px at a density of 3.
        verticalSpacing = horizontalSpacing = DensityUtil.dip2px(this, 3f);
        init();
        // The stored column count and spacing are pushed to the fragment if it already exists;
        // otherwise they just stay stored.
        setColumnCount(columnCount);
        setSpacing(horizontalSpacing, verticalSpacing);
    }

    @Override
    protected void onDestroy() {
        // Fragment thumbnails, the folder list's views and the folder adapter's images are
        // released, and the references dropped, before the base teardown.
        if (photoFragment != null) {
            photoFragment.releaseAdapterViews();
            photoFragment = null;
        }
        if (listView != null)
            listView.removeAllViewsInLayout();
        listView = null;
        if (folderAdapter != null) {
            folderAdapter.clearImages();
        }
        folderAdapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the title bar's back button: onCancel, then finish, and the key is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancel();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Any progress dialog still showing is closed when the activity pauses.
        dismissProcessDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
