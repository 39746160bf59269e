/*
 * A filter-choice bar that inflates its layout into itself, gives the source bitmap to the
 * embedded ViewSelectorFilter and has it reload its data. It forwards each resource change from
 * the selector to the one FilterChangeListener set on the bar. The owner calls release() when
 * done, which frees the selector and drops the reference.
 */
package com.miribex.instabokeh.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.instabokeh.R;
import com.miribex.libsquare.widget.ViewSelectorFilter;

import resource.ResourceChangedListener;

import org.obvivex.sysresource.resource.WBRes;

public class FilterBarView extends RelativeLayout {
    private ViewSelectorFilter viewSelector;
    private View bgView;
    private FilterChangeListener listener;
    /**
     * Kept so the selector can build its previews from the same image; it is handed over once,
     * during construction.
     */
    protected Bitmap srcBitmap;

    public FilterBarView(Context context, Bitmap bitmap) {
        super(context);
        srcBitmap = bitmap;
        initViews(context);
    }

    private void initViews(Context c) {
        LayoutInflater layoutInflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view (third argument true) is what makes the findViewById lookups
        // below find the selector and background.
        layoutInflater.inflate(R.layout.bar_bmenu_filter, this, true);

        if (viewSelector != null) {
            viewSelector.release();
        }
        viewSelector = null;
        viewSelector = (ViewSelectorFilter) this.findViewById(R.id.viewSelectorFilter);
        viewSelector.setSrcBitmap(this.srcBitmap);
        viewSelector.reloadData();
        viewSelector.setWBOnResourceChangedListener(new ResourceChangedListener() {
            @Override
            public void onResourceChanged(WBRes resource, String metrialPath, int categoryID, int resouceID) {
                // The field is read at event time, so the listener can be set after construction,
                // but changes made before it is set are dropped.
                if (listener != null) {
                    listener.onFilterChanged(resource, metrialPath, categoryID, resouceID);
                }
            }
        });

        bgView = findViewById(R.id.bg);
        // Giving the background a click listener makes it clickable, so it consumes taps instead
        // of letting them reach views beneath the bar.
        bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //任意选择一个可以阻止穿透
            }
        });
    }

    /**
     * A second call finds the field null and does nothing.
     */
    public void release() {
        if (viewSelector != null) {
            viewSelector.release();
        }
        viewSelector = null;
    }

    public void setOnFilterBarViewListener(FilterChangeListener listener) {
        this.listener = listener;
    }

    public interface FilterChangeListener {
        public void onFilterChanged(WBRes resource, String metrialPath, int categoryID, int resouceID);
    }


}
