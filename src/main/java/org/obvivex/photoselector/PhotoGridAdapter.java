/*
 * Backs a photo grid in which each cell is a PhotoItemView bound to one ImageMediaItem from the
 * items list. Each bind also passes in the cell size, the selection list and the action listener.
 * Views handed out by getView are remembered in viewMap, so later calls can reach every bound
 * cell, either to push a new selection list into all of them or to clear their thumbnails.
 * setItems and setItemSize only store values, which are used the next time the grid asks for
 * views.
 */
package org.obvivex.photoselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoItemView;

public class PhotoGridAdapter extends BaseAdapter {

    private final Context context;
    List items;
    private LayoutInflater inflater;
    private AbsListView.LayoutParams itemLayoutParams;
    private GridView gridView = null;
    private int itemWidth = 0;
    private int itemHeight = 0;
    List selectedList;
    boolean singleSelect = false;
    private OnItemActionListener listener;
    /**
     * Key and value are the same PhotoItemView, so this works as a set of every cell view this
     * adapter has bound; nothing here removes entries.
     */
    HashMap viewMap = new HashMap();
    /**
     * Holds selection keys; getView shows a cell's select marker only when its item's key is in
     * this list.
     */
    private List selectedPaths = new ArrayList();

    /**
     * Passed together with the position into each cell's setDataItem, so its callbacks receive an
     * adapter position.
     */
    public interface OnItemActionListener {

        void onPreviewRequested(int position);

        void onSelectRequested(int position);

    }

    public PhotoGridAdapter(Context c, OnItemActionListener listener, boolean singleSelect) {
        this.context = c;
        this.singleSelect = singleSelect;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        itemLayoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
    }

    public void recycleViews() {
        for (Iterator iterator = viewMap.keySet().iterator(); iterator.hasNext(); ) {
            PhotoItemView view = (PhotoItemView) iterator.next();
            view.clearThumbnail();
        }
    }

    /**
     * Clears thumbnails in the same way as recycleViews.
     */
    public void releaseViews() {
        for (Iterator iterator = viewMap.keySet().iterator(); iterator.hasNext(); ) {
            PhotoItemView view = (PhotoItemView) iterator.next();
            view.clearThumbnail();
        }
    }

    public void setGridView(GridView listView) {
        gridView = listView;
    }

    /**
     * Stores the list for later binds and also updates cells already bound, passing -1 as the
     * second argument; a failure in one cell is printed and the loop goes on with the rest.
     */
    public void setSelectedItems(List selectedItems) {
        selectedList = selectedItems;
        for (Iterator iterator = viewMap.entrySet().iterator(); iterator.hasNext(); ) {
            try {
                Map.Entry entry = (Map.Entry) iterator.next();
                PhotoItemView view = (PhotoItemView) entry.getValue();
                view.updateSelectedCount(selectedItems, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    @Override
    public int getCount() {

        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ImageMediaItem item = null;
        // A null item list or an out-of-range index lands in the catch, which returns a fresh cell
        // that gets no data and is not added to viewMap.
        try {
            item = (ImageMediaItem) items.get(i);
        } catch (Exception e) {

            return new PhotoItemView(context, singleSelect);
        }
        PhotoItemView itemView = null;
        // Every cell made here is a PhotoItemView, so a recycled convert view can be cast
        // directly.
        if (view == null) {

            itemView = new PhotoItemView(context, this.singleSelect);
            view = itemView;

        } else {
            itemView = (PhotoItemView) view;
        }

        // Registers each cell once; a recycled view is already present and keeps its single entry.
        if (viewMap.get(itemView) == null)
            viewMap.put(itemView, itemView);

        if (gridView != null)
            itemView.setGridView(gridView);

        // Rebinding a recycled cell replaces the item it showed before with the item at position
        // i.
        itemView.setDataItem(item, i, listener, selectedList, itemWidth, itemHeight);

        if (selectedPaths.contains(item.getSelectionKey())) {
            itemView.findViewById(R.id.imgSelectView).setVisibility(
                    View.VISIBLE);
        } else {
            itemView.findViewById(R.id.imgSelectView).setVisibility(
                    View.INVISIBLE);
        }

        return view;
    }

}
