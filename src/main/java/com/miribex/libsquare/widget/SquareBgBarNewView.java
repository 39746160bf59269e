/*
 * A background picker panel with an image item list, a color list behind it and a seek bar row.
 * The image list is filled while the view is built; tapping its third entry swaps it for the color
 * layout, hides the seek bar row and fills the color list on first use. The back button swaps the
 * image list back in.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.dorvaria.ImageResAdapter;

import com.miribex.libsquare.R;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

public class SquareBgBarNewView extends FrameLayout {
    /**
     * Context kept for building adapters later, in loadImageItems and loadColorItems.
     */
    private Context context;
    private ImageResAdapter colorAdapter;
    private ImageResAdapter imageAdapter;
    private WBHorizontalListView colorListView;
    private WBHorizontalListView itemListView;
    private SeekBar seekBar;
    private View colorLayout;
    private View seekBarLayout;
    private View backButton;

    public SquareBgBarNewView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public SquareBgBarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public SquareBgBarNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_image_bg_view, this, true);

        // The listener reads colorLayout and seekBarLayout, which are only assigned further down;
        // this works because clicks arrive after initView has finished.
        itemListView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the third item opens the color list
                if (position == 2) {
                    // Positions other than 2 have no effect in this listener.
                    colorLayout.setVisibility(View.VISIBLE);
                    itemListView.setVisibility(View.INVISIBLE);
                    seekBarLayout.setVisibility(View.INVISIBLE);
                    loadColorItems();
                }
            }
        });

        // Runs before colorListView and colorLayout are looked up; it only touches itemListView.
        loadImageItems();

        colorListView = (WBHorizontalListView) findViewById(R.id.horizontalListView2);
        colorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        colorLayout = findViewById(R.id.color_layout);
        backButton = findViewById(R.id.ly_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                colorLayout.setVisibility(View.INVISIBLE);
                // The seek bar row hidden when the color list opened stays hidden after going
                // back.
                itemListView.setVisibility(View.VISIBLE);
            }
        });

        seekBar = (SeekBar) findViewById(R.id.seekbar_background);
        seekBarLayout = findViewById(R.id.ly_seekbar_background);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    /**
     * Each call recycles the old image adapter's views and installs a new adapter built with
     * argument 1, so the list is rebuilt from scratch.
     */
    public void loadImageItems() {
        if (imageAdapter != null) {
            imageAdapter.recycleViews();
        }
        imageAdapter = new ImageResAdapter(context, 1);
        imageAdapter.setItemSize(60, 48, 8);
        itemListView.setAdapter(imageAdapter);
    }

    /**
     * Built once with argument 0; later calls return early and keep the existing color adapter.
     */
    public void loadColorItems() {
        if (colorAdapter != null) {
            return;
        }
        colorAdapter = new ImageResAdapter(context, 0);
        colorAdapter.setItemSize(60, 48, 8);
        colorListView.setAdapter(colorAdapter);
    }

    public interface BgItemClickListener {
        
    }

    public void setOnNewBgItemClickListener(BgItemClickListener listener) {
    }
}
