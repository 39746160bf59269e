/*
 * Provides a FrameLayout toolbar that inflates square_ui_background_view and fills its horizontal
 * list with every entry of a BackgroundCatalog built with -1. The constructor stores bgType and
 * then calls initView, which inflates the layout before initAdapter looks up the list, so the list
 * view exists by the time it is needed. The adapter gets fixed item sizes, white text and a gray
 * border, and bgType becomes the highlighted position.
 */
package com.miribex.libsquare.uiview;

import app.catalog.BackgroundCatalog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.libsquare.R;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.sysresource.resource.widget.ResourceListAdapter;

public class SquareUiBackgroundToolBarView extends FrameLayout {

    public interface OnBackgroundSelectListener {
    }

    private BackgroundCatalog bgResourceSource;
    private WBHorizontalListView bgList;
    private Context context;
    private int bgType;

    public SquareUiBackgroundToolBarView(Context context, AttributeSet attrs, int bgType) {
        super(context, attrs);
        this.context = context;
        // bgType must be set before initView runs, because initAdapter reads it as the initial
        // selection.
        this.bgType = bgType;
        initView(context);
    }

    /**
     * Builds the list contents from the catalog and attaches the adapter; it depends on the layout
     * already being inflated into this view.
     */
    private void initAdapter() {
        bgList = (WBHorizontalListView) findViewById(R.id.hrzBackground);
        bgResourceSource = new BackgroundCatalog(getContext(), -1);
        bgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                bgResourceSource.getRes(position);
            }
        });
        // Copies each catalog entry in index order, so list position i shows catalog entry i; a
        // count of 0 gives the adapter an empty array.
        int len = bgResourceSource.getCount();
        WBRes wbRes[] = new WBRes[len];
        for (int i = 0; i < len; i++) {
            wbRes[i] = bgResourceSource.getRes(i);
        }
        adapter = null;
        adapter = new ResourceListAdapter(getContext(), wbRes);
        adapter.setItemWidth(75);
        adapter.setImageSize(90, 67, 67);
        adapter.setItemHeight(75);
        adapter.setTextSize(15);
        adapter.setTextColor(Color.WHITE);
        adapter.setBorderColor(Color.GRAY);
        adapter.setBorderEnabled(true);
        adapter.setBorderWidth(3);
        // bgType is passed unchanged as the highlighted list position, indexed the same way as the
        // catalog entries above.
        adapter.setSelectPosition(bgType);

        bgList.setAdapter(adapter);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true adds the inflated children directly to this
        // FrameLayout, which findViewById in initAdapter relies on.
        inflater.inflate(R.layout.square_ui_background_view, this, true);
        initAdapter();
    }

    protected ResourceListAdapter adapter;

    public void setOnSquareUiBackgroundToolBarViewListener(OnBackgroundSelectListener changedListener) {
    }
}
