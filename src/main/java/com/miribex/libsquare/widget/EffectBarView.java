/*
 * A panel whose tool area hosts a FilterBarView built from a bundled asset image. The constructor
 * inflates the layout, marks the filter tab selected and calls showFilterBar, so a filter bar
 * exists as soon as the view is built. The filter button calls the same method again, which
 * returns at once while a bar is present. setOnFilterBarViewListener forwards a listener to
 * whichever bar exists at that moment.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miribex.libsquare.R;

import bitmap.BitmapFileLoader;

public class EffectBarView extends RelativeLayout {
    private Context context;
    private FrameLayout toolLayout;
    private FilterBarView filterBarView;
    /**
     * The same bitmap object handed to FilterBarView, whose release recycles it.
     */
    Bitmap filterBitmap;


    public EffectBarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.square_view_template_effect, this, true);
        toolLayout = (FrameLayout) findViewById(R.id.effect_tool_layout);

        findViewById(R.id.effect_button_filter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterBar();
            }
        });
        findViewById(R.id.effect_img_filter).setSelected(true);
        findViewById(R.id.effect_img_shot).setSelected(false);
        showFilterBar();
    }

    private void showFilterBar() {
        if (null != filterBarView) return;
        removeFilterBar();

        if (null == filterBarView) {
            if (null != filterBitmap && !filterBitmap.isRecycled()) {
                filterBitmap.recycle();
                filterBitmap = null;
            }
            // A fresh asset bitmap is loaded for each new bar because the bar takes ownership of
            // it and recycles it on release.
            filterBitmap = BitmapFileLoader.loadFromAssets(context.getResources(), "img_filter.jpg");
            filterBarView = new FilterBarView(context, filterBitmap);
        }
        findViewById(R.id.effect_img_filter).setSelected(true);
        findViewById(R.id.effect_img_shot).setSelected(false);
        // Existing params are reused if the bar already has them; otherwise it gets full width and
        // content height, pinned to the bottom of the tool area.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) filterBarView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.BOTTOM;
        // Avoids adding the same child twice, which ViewGroup rejects for a view that already has
        // a parent.
        if (toolLayout.indexOfChild(filterBarView) < 0) {
            toolLayout.addView(filterBarView, params);
        }
    }

    /**
     * Releases the bar's selector and bitmap before detaching it, then clears the field so the
     * next showFilterBar builds a new bar.
     */
    private void removeFilterBar() {
        if (filterBarView != null) {
            filterBarView.release();
            toolLayout.removeView(filterBarView);
            filterBarView = null;
        }
    }

    public void setOnFilterBarViewListener(FilterBarView.FilterBarListener listener) {
        // The given listener is passed on to the current filter bar.
        if (null != filterBarView) filterBarView.setOnFilterBarViewListener(listener);
    }
}
