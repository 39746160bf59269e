/*
 * Shows the lights of a ResourceDataSource as a horizontal icon list. setListAdapter copies every
 * resource into an array for a new adapter, disposing the previous adapter first. A tap marks that
 * cell selected and passes the resource at the same position, read again from the source, to the
 * listener. cancelAll empties the list and frees the adapter.
 */
package com.miribex.instabokeh.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.instabokeh.R;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.ResourceListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import resource.ResourceDataSource;

/**
 * A sideways list of the light group's icons; a tap marks the cell and hands its light on.
 */
public class Bar_BMenu_Layer extends FrameLayout implements AdapterView.OnItemClickListener {
    public interface LightItemClickedListener {
        void onLightItemSelected(WBRes res);
    }

    WBHorizontalListView listView;
    ResourceListAdapter listAdapter;
    /**
     * Kept so a tap can look up its resource by position. It must still hold the entries it held
     * when the adapter was built, or positions and icons can disagree.
     */
    ResourceDataSource lights;
    LightItemClickedListener clickedListener;

    public Bar_BMenu_Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bar_bmenu_layer, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.hListView);
        listView.setOnItemClickListener(this);
    }

    /** Shows the icons of every light the source holds. */
    public void setListAdapter(ResourceDataSource lights) {
        // Clearing first frees the old adapter's icons before a new adapter takes its place.
        cancelAll();
        this.lights = lights;
        // The array size comes from getCount, so a source with 0 entries gives an empty list
        // rather than no adapter.
        WBRes[] reses = new WBRes[lights.getCount()];
        for (int i = 0; i < reses.length; i++) {
            reses[i] = lights.getRes(i);
        }
        listAdapter = new ResourceListAdapter(getContext(), reses);
        listAdapter.setImageSize(60, 50, 50);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell is marked even with no listener set, so the selection shows before anyone is
        // told.
        listAdapter.setSelectPosition(position);
        if (clickedListener != null) {
            clickedListener.onLightItemSelected(lights.getRes(position));
        }
    }

    public void setOnLightItemsClickedListener(LightItemClickedListener clickedListener) {
        this.clickedListener = clickedListener;
    }

    /** Drops the list and the icons it read; the bar shows nothing until set again. */
    public void cancelAll() {
        // After the first call listAdapter is null, so repeat calls do nothing. The adapter is
        // detached from the view before dispose, so the list never draws from a disposed adapter.
        if (listAdapter != null) {
            listView.setAdapter(null);
            listAdapter.dispose();
            listAdapter = null;
        }
    }
}
