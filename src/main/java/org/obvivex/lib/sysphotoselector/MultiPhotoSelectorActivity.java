/*
 * Lets the user browse device photos grouped by album, pick several of them, and see a running
 * count of chosen against maximum. onCreate starts the media store service and loads photos in the
 * background: on API level 10 and below it uses LegacyMediaLoader, otherwise the shared
 * AsyncMediaLoader. The result goes to showPhotoList, which fills the album ListView. Tapping an
 * album hides that list and shows its photos in a PhotoListFragment inside the container. Picks
 * reach onPhotoSelected, are added to the PhotoChooseBarView, and the bar's item count drives the
 * counter text. The back button returns from the photo grid to the album list, or finishes the
 * activity when the album list is already showing.
 */
package org.obvivex.lib.sysphotoselector;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.lib.service.AsyncMediaLoader;
import org.obvivex.lib.service.ImageMediaItem;
import org.obvivex.lib.service.ImageMediaResult;
import org.obvivex.lib.service.MediaQueryOptions;
import org.obvivex.lib.service.OnMediaLoadedListener;
import display.DensityUtil;
import org.obvivex.lib.view.PhotoChooseBarView;

/**
 * Acts as the fragment's selection listener and the choose bar's click listener, so picks from
 * either side end up updating the same counter.
 */
public class MultiPhotoSelectorActivity extends FragmentActivityTemplate implements PhotoListFragment.PhotoSelectListener, PhotoChooseBarView.OnChooseClickListener {
    /**
     * Null until the first album tap creates it; later taps reuse this one instance.
     */
    PhotoListFragment photoListFragment;
    TextView  titleView;
    ListView listView;
    ImageView backButton;
   org.obvivex.lib.view.album.AlbumListAdapter adapter;
    PhotoChooseBarView photoChooseBar;
    Button    okButton;
    TextView  selectedCountView;
    /**
     * Format string from R.string.photo_selected, always filled with two integers: the bar's item
     * count, then maxCount.
     */
    String selectedFormat;
    /**
     * In this class it is used only as the second number in the counter text.
     */
    int maxCount =9;
    private int columns = 4;
    /**
     * Passed to the fragment through setMediaPosition; nothing in this class changes mediaX or
     * mediaY from 0.
     */
    private int mediaX = 0;
    private int mediaY = 0;
    public void closeSelector() {

        finish();
    }


    /**
     * Builds a fresh adapter on every call and binds it to listView with the grouped items, so any
     * earlier adapter is dropped.
     */
    private void showPhotoList(ImageMediaResult data) {
        if(data != null) {
            List groups = data.getGroupedItems();
            Log.v("lb", String.valueOf(((List)groups).size()));
            this.adapter = new org.obvivex.lib.view.album.AlbumListAdapter(this);
            if(this.listView != null) {
                this.adapter.setListView(this.listView);
            }

            this.adapter.setData(data, ((List<List<ImageMediaItem>>) groups));
            this.listView.setAdapter(this.adapter);
        }
        else {
            // A null result leaves the album list empty and shows only this toast.
            Toast.makeText(this, "No picture!", 1).show();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_ps_multi_selector);
        // Paired with the stop call in onDestroy; onStart and onStop also start and stop the
        // service around visibility.
        org.obvivex.lib.service.MediaStoreService.start();
        this.listView = (ListView) this.findViewById(R.id.listView1);
        this.okButton = (Button) this.findViewById(R.id.btOK);
        this.selectedFormat = this.getResources().getString(R.string.photo_selected);
        this.selectedCountView = (TextView) this.findViewById(R.id.tx_middle);
        // The counter begins at zero selected, so with maxCount 9 the format receives (0, 9).
        String add1Str = String.format(this.selectedFormat, new Object[]{Integer.valueOf(0), Integer.valueOf(this.maxCount)});
        this.selectedCountView.setText(add1Str);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MultiPhotoSelectorActivity.this.photoChooseBar.finishChoose();
            }
        });
        // Chooses the loader by platform level. Both branches hide the progress dialog only after
        // showPhotoList has run.
        if(Build.VERSION.SDK_INT <= 10) {
            MediaQueryOptions options = new MediaQueryOptions();
            getContext();
            org.obvivex.lib.service.LegacyMediaLoader adaptor = new org.obvivex.lib.service.LegacyMediaLoader(this, options);
            adaptor.setOnMediaLoadedListener(new OnMediaLoadedListener() {
                public void onMediaLoaded(ImageMediaResult photoData) {
                    MultiPhotoSelectorActivity.this.showPhotoList(photoData);
                    dismissProcessDialog();
                }
            });
            adaptor.execute();
        }
        else {
            // init must come before getInstance, because the listener and execute act on that
            // initialised shared instance.
            AsyncMediaLoader.init(this, new MediaQueryOptions());
            AsyncMediaLoader notifier = AsyncMediaLoader.getInstance();
            notifier.setOnMediaLoadedListener(new OnMediaLoadedListener() {
                    public void onMediaLoaded(ImageMediaResult photoData) {
                        MultiPhotoSelectorActivity.this.showPhotoList(photoData);
                        // Releases the shared loader once its single result has been delivered.
                        AsyncMediaLoader.release();
                        MultiPhotoSelectorActivity.this.dismissProcessDialog();
                    }
                });
            notifier.execute();
        }

        this.titleView = (TextView) this.findViewById(R.id.tx_title);
        this.backButton = (ImageView) this.findViewById(R.id.btBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A visible album list means the user is at the top level, so back leaves the
                // selector.
                if(MultiPhotoSelectorActivity.this.listView.getVisibility() == View.VISIBLE) {
                    MultiPhotoSelectorActivity.this.closeSelector();
                    return;
                }
                // If the fragment is hidden there is no photo grid to go back from.
                if(MultiPhotoSelectorActivity.this.photoListFragment.isHidden()) {
                    return;
                }
                MultiPhotoSelectorActivity.this.titleView.setText(MultiPhotoSelectorActivity.this.getResources().getString(R.string.lib_album));
                FragmentTransaction transaction = MultiPhotoSelectorActivity.this.getSupportFragmentManager().a();
                // The fragment is cleared and its listener re-set before the transaction is
                // committed, then the album list is shown again.
                MultiPhotoSelectorActivity.this.photoListFragment.clear();
                MultiPhotoSelectorActivity.this.photoListFragment.setSelectListener(MultiPhotoSelectorActivity.this);
                transaction.n(MultiPhotoSelectorActivity.this.photoListFragment);
                transaction.i();
                MultiPhotoSelectorActivity.this.listView.setVisibility(View.VISIBLE);
            }
        });
        this.photoChooseBar = (PhotoChooseBarView) this.findViewById(R.id.photoChooseBarView1);
        this.photoChooseBar.setOnChooseClickListener(this);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each adapter row holds the list of ImageMediaItem for one album.
                List items = (List) MultiPhotoSelectorActivity.this.adapter.getItem(position);
                FragmentTransaction transaction;
                if(MultiPhotoSelectorActivity.this.photoListFragment == null) {
                    // Thumbnail size is the screen width divided by 4 with integer division, for
                    // example 1080 px gives 270.
                    MultiPhotoSelectorActivity.this.photoListFragment = PhotoListFragment.newInstance(DensityUtil.getScreenWidth(MultiPhotoSelectorActivity.this) / 4);
                    MultiPhotoSelectorActivity.this.photoListFragment.setMediaPosition(mediaX, mediaY);
                    MultiPhotoSelectorActivity.this.photoListFragment.setColumns(columns);
                    MultiPhotoSelectorActivity.this.photoListFragment.setSelectListener(MultiPhotoSelectorActivity.this);
                    MultiPhotoSelectorActivity.this.photoListFragment.setOwner(MultiPhotoSelectorActivity.this);
                    // The first fill passes false; a reused fragment is refilled with true.
                    MultiPhotoSelectorActivity.this.photoListFragment.setItems(((List<ImageMediaItem>) items), false);
                    transaction = MultiPhotoSelectorActivity.this.getSupportFragmentManager().a();
                    transaction.b(R.id.container, MultiPhotoSelectorActivity.this.photoListFragment);
                    transaction.i();
                }
                else {
                    MultiPhotoSelectorActivity.this.photoListFragment.clear();
                    MultiPhotoSelectorActivity.this.photoListFragment.setSelectListener(MultiPhotoSelectorActivity.this);
                    MultiPhotoSelectorActivity.this.photoListFragment.setItems(((List<ImageMediaItem>) items), true);
                    transaction = MultiPhotoSelectorActivity.this.getSupportFragmentManager().a();
                    transaction.q(MultiPhotoSelectorActivity.this.photoListFragment);
                    transaction.i();
                }

                String albumName = MultiPhotoSelectorActivity.this.adapter.getAlbumName(position);
                MultiPhotoSelectorActivity.this.titleView.setText(albumName);
                // INVISIBLE is the state the back button tests to decide between returning to
                // albums and closing.
                MultiPhotoSelectorActivity.this.listView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Stops the service and releases the adapter, fragment and choose bar, nulling each field; the
     * null checks cover a destroy before those objects exist.
     */
    protected void onDestroy() {
        org.obvivex.lib.service.MediaStoreService.stop();
        if(this.adapter != null) {
            this.adapter.release();
        }

        this.adapter = null;
        if(this.photoListFragment != null) {
            this.photoListFragment.clear();
        }

        this.photoListFragment = null;
        if(this.photoChooseBar != null) {
            this.photoChooseBar.release();
        }

        this.photoChooseBar = null;
        super.onDestroy();
    }

    /**
     * Starting the service before super.onStart keeps it running while the activity is visible.
     */
    protected void onStart() {
        org.obvivex.lib.service.MediaStoreService.start();
        super.onStart();
    }

    protected void onStop() {
        org.obvivex.lib.service.MediaStoreService.stop();
        super.onStop();
    }

    /**
     * Returns true without adding any items.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onChosenItemChanged(ImageMediaItem item) {

        // Recomputes the counter from the bar's current item count after the bar reports a change.
        String result = String.format(this.selectedFormat, new Object[]{Integer.valueOf(this.photoChooseBar.getItemCount()), Integer.valueOf(this.maxCount)});
        this.selectedCountView.setText(result);
    }

    @Override
    public void onChooseUris(List<Uri> uris) {
    }

    @Override
    public void onPhotoSelected(ImageMediaItem item, View view) {
        // Adds to the bar first so the count already includes the new item; a bar holding 2 items
        // becomes 3 and the text is formatted with (3, 9).
        this.photoChooseBar.addItem(item);
        String result = String.format(this.selectedFormat, new Object[]{Integer.valueOf(this.photoChooseBar.getItemCount()), Integer.valueOf(this.maxCount)});
        this.selectedCountView.setText(result);
    }

    @Override
    public void onChooseItems(List<Uri> uris, List<ImageMediaItem> items) {
    }

    /**
     * Returns the activity itself.
     */
    public Context getContext() {
        return this;
    }
}
