package com.miribex.libadphotoselect.photoselect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.miribex.libadphotoselect.view.PhotoItemView2;

import java.util.List;

import display.DensityUtil;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * One album's photos in a grid with the house ad placed by the show type (1 none, 2 a small cell
 * first, 3 a big row); a tapped photo goes to the callback.
 */
public class PhotoPickerFragment extends Fragment {

    public interface Callback {
        /** A photo was tapped: the host adds it to its picks, or takes it out again. */
        void onChooseItemRemoved(ImageMediaItem item, View view);
    }

    private int columns = 4;
    private int adType = 1;
    private boolean singleChoice;
    private Callback callback;
    private Activity activity;
    private ViewAdPhotoAd adView;
    private List<ImageMediaItem> photos;
    private PhotoGalleryAdapter adapter;

    public static PhotoPickerFragment newInstance(int columns, int adType, int rows) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.columns = columns;
        fragment.adType = adType;
        return fragment;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdView(ViewAdPhotoAd adView) {
        this.adView = adView;
    }

    /** Shows the album; a shown grid is refreshed at once. */
    public void setPhotoItems(List<ImageMediaItem> photos, boolean refresh) {
        // Kept, so a grid created later still shows these photos.
        this.photos = photos;
        if (adapter != null)
            adapter.setPhotos(photos);
    }

    /** Empties the cells before another album is shown. */
    public void reset() {
        if (adapter != null)
            adapter.pauseItems();
    }

    public void dispose() {
        if (adapter != null)
            adapter.releaseItems();
        // Cleared, so taps arriving after dispose reach no host.
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the activity from setActivity, which must be set before the view is created.
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));
        // Cell side is the screen width split by columns, e.g. 1080 / 4 = 270 pixels.
        adapter = new PhotoGalleryAdapter(activity, DensityUtil.getScreenWidth(activity) / columns, adType);
        adapter.setMode(adType);
        adapter.setAdView(adView);
        adapter.setListener(new PhotoGalleryAdapter.PhotoSelectListener() {
            @Override
            public void onViewClick(View view) {
                // Every cell view must be a PhotoItemView2; a cell whose item is null ignores the
                // tap.
                ImageMediaItem item = ((PhotoItemView2) view).getDataItem();
                if (item != null)
                    onPhotoClick(item);
            }

            @Override
            public void onPhotoClick(ImageMediaItem item) {
                if (callback != null)
                    callback.onChooseItemRemoved(item, null);
            }
        });
        // Shows whatever setPhotoItems stored, which may have come before the grid existed.
        adapter.setPhotos(photos);
        grid.setAdapter(adapter);
        return grid;
    }
}
