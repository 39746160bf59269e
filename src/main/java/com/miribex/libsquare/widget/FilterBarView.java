/*
 * A filter picker bar: it inflates a layout holding a ViewSelectorFilter, gives it the bitmap
 * passed to the constructor and reloads its data, then relays each resource change from the
 * selector to one FilterBarListener. release frees the selector and recycles the bitmap, so the
 * bitmap belongs to this view once passed in.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.libsquare.R;

import org.obvivex.sysresource.resource.WBRes;

import resource.ResourceChangedListener;

public class FilterBarView extends RelativeLayout {

    private View bgView;
    private ViewSelectorFilter selector;
    private FilterBarListener listener;
    /**
     * Preview source for the selector; recycled and nulled by release.
     */
    protected Bitmap srcBitmap;


    public FilterBarView(Context context, Bitmap pBitmap) {
        super(context);
        this.srcBitmap = pBitmap;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_size_filter, this, true);

        if (selector != null) {
            selector.release();
        }
        selector = null;
        selector = (ViewSelectorFilter) findViewById(R.id.viewSelectorFilter);
        // Set before reloadData, so the reload sees this bitmap.
        selector.setSrcBitmap(srcBitmap);
        selector.reloadData();
        selector.setWBOnResourceChangedListener(new ResourceChangedListener() {
            @Override
            public void onResourceChanged(WBRes data, final String pUUid, int pos, int result) {
                if (listener != null) {
                    listener.onFilterChanged(data, pUUid, pos, result);
                }
            }
        });

        bgView = findViewById(R.id.bg);

        // swallow clicks so they do not reach the views below
        bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * A second call finds both fields null and changes nothing. The recycled bitmap is also the
     * caller's object, so the caller must not draw it afterwards.
     */
    public void release() {
        if (selector != null) {
            selector.release();
        }
        selector = null;
        if (null != srcBitmap && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
        srcBitmap = null;
    }

    public interface FilterBarListener {
        void onFilterChanged(WBRes res, String name, int count, int position);
    }

    public void setOnFilterBarViewListener(FilterBarListener listener) {
        this.listener = listener;
    }

}
