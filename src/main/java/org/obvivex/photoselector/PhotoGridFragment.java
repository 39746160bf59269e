/*
 * Hosts a GridView of photos and drives a PhotoGridAdapter for it, turning the adapter's
 * per-position preview and select callbacks into PhotoSelectListener calls that carry the
 * ImageMediaItem. Column count, spacing and single-select mode can be set before the view exists:
 * they are stored, applied in onCreateView, and applied at once if the grid already exists. Each
 * showItems call builds a new adapter; if the grid doesn't exist yet, onCreateView later attaches
 * that adapter instead of making its own. Cell size is derived from screen width, column count and
 * spacing whenever the grid or adapter is set up.
 */
package org.obvivex.photoselector;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

import display.DensityUtil;

public class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Built in showItems; when onCreateView has to create the adapter itself, it passes whatever
     * this holds, possibly null.
     */
    PhotoGridAdapter.OnItemActionListener adapterListener;
    private GridView gridView;
    private PhotoSelectListener listener;
    private PhotoGridAdapter adapter;
    private List items;
    private boolean singleSelect = false;
    private int thumbWidth = 0;
    private int columnCount = 4;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private Context context;

    /**
     * Registered on every adapter built here; both callbacks are empty.
     */
    class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {

        }

        @Override
        public void onInvalidated() {

        }
    }

    public interface PhotoSelectListener {

        void onPhotoClicked(ImageMediaItem imageData, View viewRect);

        void onPhotoPreview(ImageMediaItem imageData);

        void onScrolled(int offset);
    }

    /**
     * The width travels in the fragment arguments and is read back into thumbWidth in onCreate.
     */
    public static PhotoGridFragment newInstance(int thumbPicWidth) {
        PhotoGridFragment fragment = new PhotoGridFragment();
        Bundle args = new Bundle();
        args.putInt("thumbPicWidth", thumbPicWidth);
        fragment.setArguments(args);
        return fragment;
    }

    public PhotoGridFragment() {
    }

    public void scrollToTop() {
        if (gridView != null)
            gridView.smoothScrollToPositionFromTop(0, 0);
    }

    public void recycleAdapterViews() {
        if (adapter != null)
            adapter.recycleViews();
    }

    public void releaseAdapterViews() {
        if (adapter != null)
            adapter.releaseViews();
    }

    /**
     * Approximate scroll position in pixels: rows above the first visible cell times the cell
     * height, plus how far that cell is cut off. For example, first visible 8 with four columns,
     * height 200 and top -50 give 450.
     */
    public int getScrollOffset() {
        // gridView is set only in onCreateView, so this must not run before the view exists; a
        // grid with no children yet gives 0.
        View cell = gridView.getChildAt(0);
        if (cell == null) {
            return 0;
        }
        int firstVisibleViewNum = gridView.getFirstVisiblePosition();
        int top = cell.getTop();
        int h = cell.getHeight();
        int off = (firstVisibleViewNum / columnCount) * h - top;
        return off;
    }

    public void setSelectedItems(List selectedItems) {
        adapter.setSelectedItems(selectedItems);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void showItems(List items, boolean b) {
        recycleAdapterViews();
        this.items = items;
        // Both callbacks look the item up through the adapter field when they fire, so they use
        // whichever adapter is current, and they do nothing while no PhotoSelectListener is set.
        adapterListener = new PhotoGridAdapter.OnItemActionListener() {

            @Override
            public void onPreviewRequested(int position) {
                if (PhotoGridFragment.this.listener != null) {
                    ImageMediaItem item = (ImageMediaItem) adapter.getItem(position);
                    listener.onPhotoPreview(item);
                }
            }

            @Override
            public void onSelectRequested(int position) {
                if (PhotoGridFragment.this.listener != null) {
                    ImageMediaItem item = (ImageMediaItem) adapter.getItem(position);
                    listener.onPhotoClicked(item, null);
                }
            }

        };

        adapter = new PhotoGridAdapter(context, adapterListener, singleSelect);
        adapter.setGridView(gridView);
        adapter.registerDataSetObserver(new AdapterDataObserver());
        adapter.setItems(items);
        // Without a grid yet, the adapter just keeps the items; onCreateView later finds it
        // non-null, attaches it and sets its size.
        if (gridView != null) {
            gridView.setAdapter(adapter);
            gridView.setNumColumns(columnCount);
            gridView.setVerticalSpacing(verticalSpacing);
            gridView.setHorizontalSpacing(horizontalSpacing);
            int width = DensityUtil.getScreenWidth(context);
            // Cell width spreads the screen width, less one spacing per gap including both outer
            // edges, over the columns: a 1080 px screen, spacing 9 and 4 columns give (1080 - 45)
            // / 4 = 258. The second value is (screenHeight / itemWidth + 2) * columnCount + 3, so
            // a 1920 px screen gives (7 + 2) * 4 + 3 = 39. columnCount must be positive and
            // itemWidth non-zero, since both are divisors.
            int itemWidth = (width - horizontalSpacing * (columnCount + 1)) / columnCount;
            int screenHeight = DensityUtil.getScreenHeight(context);
            int dataHeight = (screenHeight / itemWidth + 2) * columnCount + 3;
            adapter.setItemSize(itemWidth, dataHeight);
        }
    }

    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        if (gridView != null) {
            gridView.setVerticalSpacing(verticalSpacing);
            gridView.setHorizontalSpacing(this.horizontalSpacing);
        }
    }

    /**
     * Changing the column count also recomputes the cell size, but only once both the grid and an
     * adapter exist.
     */
    public void setColumnCount(int count) {
        columnCount = count;
        if (gridView != null) {
            gridView.setNumColumns(columnCount);
            if (adapter != null) {

                int width = DensityUtil.getScreenWidth(context);
                int itemWidth = (width - horizontalSpacing * (columnCount + 1)) / columnCount;
                int screenHeight = DensityUtil.getScreenHeight(context);
                int dataHeight = (screenHeight / itemWidth + 2) * columnCount + 3;
                adapter.setItemSize(itemWidth, dataHeight);
            }
        }
    }

    public void setListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before onCreateView, because the layout choice depends on it, as does every
     * adapter built afterwards.
     */
    public void setSingleSelect(boolean select) {
        singleSelect = select;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        try {
            // Missing arguments raise an exception that is printed, and thumbWidth stays 0.
            thumbWidth = getArguments().getInt("thumbPicWidth");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A context given through setContext takes precedence; otherwise the hosting activity is
        // used for the screen measurements.
        if (context == null)
            context = getActivity();
        View v = null;
        // Single and multiple selection use different layouts, and each must contain a GridView
        // with id gridView.
        if (singleSelect)
            v = inflater.inflate(R.layout.single_image_grid_fragment, container, false);
        else
            v = inflater
                    .inflate(R.layout.mult_image_grid_fragment, container, false);
        gridView = (GridView) v.findViewById(R.id.gridView);
        gridView.setNumColumns(columnCount);
        gridView.setVerticalSpacing(verticalSpacing);
        gridView.setHorizontalSpacing(horizontalSpacing);

        // Reuses an adapter made by an earlier showItems so its items are kept; an empty one is
        // created only when none exists.
        if (adapter == null) {

            adapter = new PhotoGridAdapter(getActivity(), adapterListener, singleSelect);
            adapter.registerDataSetObserver(new AdapterDataObserver());
        }
        adapter.setGridView(gridView);
        int width = DensityUtil.getScreenWidth(context);
        int itemWidth = (width - horizontalSpacing * (columnCount + 1)) / columnCount;
        int screenHeight = DensityUtil.getScreenHeight(context);
        int dataHeight = (screenHeight / itemWidth + 2) * columnCount + 3;
        adapter.setItemSize(itemWidth, dataHeight);
        gridView.setAdapter(adapter);
        // The offset is reported when the scroll state changes, not on every onScroll.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                if (listener != null) {
                    listener.onScrolled(getScrollOffset());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the grid itself.
                return false;

            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        // Thumbnails are cleared before the fragment is torn down.
        recycleAdapterViews();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onItemClick(AdapterView a, View v, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
