/*
 * Inflates a toolbar of image tools and gives each item a click handler that forwards a fixed
 * integer code to ToolsClickListener. The codes are original 7, zoom 1, narrow 2, rotate right 3,
 * horizontal mirror 5 and vertical mirror 6. The listener is read at click time, so it can be set
 * after construction, and taps made before that are dropped.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miribex.libsquare.R;

public class ToolsView extends LinearLayout {

    private View zoomItem;
    private View narrowItem;
    private View rightRotateItem;
    private View mirrorHItem;
    private View mirrorVItem;
    private View originalItem;


    public ToolsView(Context context) {
        super(context);
        init(context);
    }

    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_tools, this, true);
        originalItem = findViewById(R.id.item_orignial);
        setItemClick(originalItem, 7);
        zoomItem = findViewById(R.id.item_zoom);
        setItemClick(zoomItem, 1);
        narrowItem = findViewById(R.id.item_narrow);
        setItemClick(narrowItem, 2);
        rightRotateItem = findViewById(R.id.item_right90);
        setItemClick(rightRotateItem, 3);

        mirrorHItem = findViewById(R.id.item_mirrorH);
        setItemClick(mirrorHItem, 5);
        mirrorVItem = findViewById(R.id.item_mirrorV);
        setItemClick(mirrorVItem, 6);

    }

    public interface ToolsClickListener {
        void onToolClicked(int type);
    }

    public ToolsClickListener toolsListener;

    public void setOnToolsClickedListener(ToolsClickListener listener) {
        toolsListener = listener;
    }

    /**
     * Each handler captures its own final type code, so one shared listener tells the items apart
     * by that number alone.
     */
    private void setItemClick(View item, final int type) {

        item.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null listener means the click is ignored rather than queued.
                if (toolsListener != null) {
                    toolsListener.onToolClicked(type);
                }
            }
        });

    }
}
