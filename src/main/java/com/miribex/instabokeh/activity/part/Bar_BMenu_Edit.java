/*
 * Inflates the edit-bar layout and maps its four button taps straight onto the four methods of one
 * EditChangeListener; taps are dropped while no listener is set.
 */
package com.miribex.instabokeh.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.instabokeh.R;

import listener.EditChangeListener;

/**
 * Four buttons that turn the light a quarter either way or flip it.
 */
public class Bar_BMenu_Edit extends FrameLayout implements View.OnClickListener {
    EditChangeListener changeListener;

    public Bar_BMenu_Edit(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bar_bmenu_edit, this, true);
        findViewById(R.id.img_rotate_right).setOnClickListener(this);
        findViewById(R.id.img_rotate_left).setOnClickListener(this);
        findViewById(R.id.img_fliph).setOnClickListener(this);
        findViewById(R.id.img_flipv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (changeListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_rotate_right) {
            changeListener.onRotateClockwise();
        } else if (id == R.id.img_rotate_left) {
            changeListener.onRotateCounterClockwise();
        } else if (id == R.id.img_fliph) {
            changeListener.onFlipHorizontal();
        } else {
            // Every id besides the first three lands here, which with only four buttons registered
            // means the vertical flip button.
            changeListener.onFlipVertical();
        }
    }

    /**
     * A later call replaces the listener, and null silences the bar.
     */
    public void setOnChangeListener(EditChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
