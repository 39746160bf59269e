/*
 * Shows a horizontal strip of frame thumbnails taken from a BorderCatalog and reports the tapped
 * entry through SquareFrameChangedListener. init inflates the layout, looks up the child views,
 * wires the mask and function-area clicks, and only then calls loadFrames, which needs listView
 * already found. loadFrames copies each catalog entry into an array in catalog order and makes
 * this view the list's item click handler. Because of that order, a list position maps straight
 * back to a catalog index in onItemClick. release drops the catalog, detaches the list's adapter
 * and disposes it.
 */
package com.miribex.libsquare.widget;

import app.catalog.BorderCatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.miribex.libsquare.R;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.ResourceListAdapter;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class SquareFrameBarView extends RelativeLayout implements AdapterView.OnItemClickListener {
    final String tag = "SquareFrameBarView";
    ResourceListAdapter frameAdapter;
    private View maskView;
    private Context context;
    private View pagerLayout;

    public SquareFrameBarView(Context context) {
        super(context);
        init(context);
    }

    public SquareFrameBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_square_frame, this, true);
        resourceSource = new BorderCatalog(getContext());
        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView22);
        pagerLayout = findViewById(R.id.layout_pager);
        maskView = findViewById(R.id.layout_mask);
        maskView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Tapping the dimmed mask hides the whole bar, but only once a listener has
                    // been set.
                    setVisibility(INVISIBLE);
                }
            }
        });
        functionAreaView = findViewById(R.id.bg_function_area);
        // The function area lies over the mask, so its empty handler keeps taps inside the panel
        // from closing the bar.
        functionAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes clicks so they don't reach the mask behind it
            }
        });
        loadFrames();
    }

    private View functionAreaView;

    private void loadFrames() {
        int count = resourceSource.getCount();
        WBRes[] rs = new WBRes[count];
        for (int i = 0; i < count; ++i) {
            rs[i] = resourceSource.getRes(i);
        }
        // On the first call frameAdapter is still null; on later calls the previous adapter is
        // disposed before it is replaced.
        if (frameAdapter != null) {
            frameAdapter.dispose();
        }
        frameAdapter = null;
        listView.setVisibility(VISIBLE);
        frameAdapter = new ResourceListAdapter(getContext(), rs);
        // Thumbnails are drawn at 50 by 50.
        frameAdapter.setImageSize(50, 50);
        listView.setAdapter(frameAdapter);
        listView.setOnItemClickListener(this);
    }

    private WBHorizontalListView listView;
    private BorderCatalog resourceSource;

    public void release() {
        if (resourceSource != null) {
            resourceSource = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;

        }
        if (frameAdapter != null) {
            frameAdapter.dispose();
        }
        frameAdapter = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position indexes the catalog directly, because loadFrames filled the adapter
            // array in the same order.
            WBRes res = resourceSource.getRes(position);
            listener.onFrameSelected(res);
        }
    }

    public interface SquareFrameChangedListener {
        void onFrameSelected(WBRes res);
    }

    private SquareFrameChangedListener listener;

    public void setOnSquareFrameChangedListener(SquareFrameChangedListener l) {
        listener = l;
    }

}
