/*
 * A bottom bar of tool buttons inflated from a layout, each reporting a fixed integer id to one
 * BottomBarListener: filter 2, canvas 8, edit 1, effect 19, text 7, sticker 9, background 4, leak
 * 17 and blur 18. The button row gets a minimum width of eight slots, each a 5.5th of the screen
 * width. The public state field only records a BottomBarState for callers; this class reads it in
 * getBottomBarState but never changes it.
 */
package com.miribex.libsquare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miribex.libsquare.R;

import display.DensityUtil;

public class LibSquareBottomBar extends LinearLayout {
    /**
     * Names for which tool panel the host has open; this class uses only NONE, as the initial
     * value.
     */
    public enum BottomBarState {
        NONE, EDIT, PICKER, EFFECT, FRAME, LABEL, STICKER, COMMON, MIRROR
    }

    /**
     * Public and mutable, so callers set it directly; starts at NONE.
     */
    public BottomBarState state = BottomBarState.NONE;
    private LinearLayout buttonContainer;

    View bgButton, stickerButton, textButton, effectButton, editButton, filterButton, canvasButton;
    View leakButton, blurButton;


    public BottomBarState getBottomBarState() {
        return state;
    }

    public LibSquareBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LibSquareBottomBar(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Protected and called from both constructors; a subclass override replaces the whole
     * inflation and button wiring.
     */
    protected void initView(Context context) {
        // The bar fills its parent, and the inflated content is added with the same full-size
        // params because it was inflated without a root.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        View v = LayoutInflater.from(context).inflate(R.layout.square_view_bottom_bar, null);
        addView(v, lp);

        filterButton = findViewById(R.id.ly_filter);
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button checks the listener at click time, so a listener set after initView
                // still receives clicks.
                if (listener != null) {
                    listener.onBottomItemClick(2);
                }
            }
        });
        canvasButton = findViewById(R.id.ly_canvas);
        canvasButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(8);
                }
            }
        });

        editButton = findViewById(R.id.ly_edit);
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(1);
                }
            }
        });
        effectButton = findViewById(R.id.ly_effect);
        effectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(19);
                }
            }
        });
        textButton = findViewById(R.id.ly_text_container);
        textButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(7);
                }
            }
        });
        stickerButton = findViewById(R.id.ly_sticker);
        stickerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(9);
                }
            }
        });
        bgButton = findViewById(R.id.ly_bg);
        bgButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(4);
                }
            }
        });
        leakButton = findViewById(R.id.ly_leak);
        leakButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(17);
                }
            }
        });

        blurButton = findViewById(R.id.ly_blur);
        blurButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBottomItemClick(18);
                }
            }
        });

        buttonContainer = (LinearLayout) findViewById(R.id.bottom_button_fl);
        // Example: on a 1080 px wide screen each slot is (int)(1080 / 5.5) = 196 px, so the
        // minimum width is 196 * 8 = 1568 px, wider than the screen.
        int item_width = (int) (DensityUtil.getScreenWidth(getContext()) / 5.5f);
        int total = 8;

        buttonContainer.setMinimumWidth(item_width * total);

    }

    public interface BottomBarListener {
        void onBottomItemClick(int id);
    }

    /**
     * Null until setOnBottomBarListener is called; protected, so subclasses may read or replace
     * it.
     */
    protected BottomBarListener listener;

    public void setOnBottomBarListener(BottomBarListener listener) {
        this.listener = listener;
    }


}
