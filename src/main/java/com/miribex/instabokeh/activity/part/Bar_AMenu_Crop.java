/*
 * Inflates the shared edit-bar layout and turns each of its four button taps into a numbered mode
 * for one ModeSelectedListener, set through setOnEditModeSelectedListener; with no listener set,
 * taps are ignored.
 */
package com.miribex.instabokeh.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.instabokeh.R;

/**
 * The crop screen's edit bar: the same four buttons as the light edit bar, answered as modes 1
 * (turn right), 2 (turn left), 3 (mirror) and 4 (flip upside down).
 */
public class Bar_AMenu_Crop extends FrameLayout implements View.OnClickListener {
    public interface ModeSelectedListener {
        void onModeSelected(int mode);
    }

    /**
     * Only one listener is held: setting another replaces it, and null turns the bar off.
     */
    ModeSelectedListener modeListener;

    public Bar_AMenu_Crop(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bar_bmenu_edit, this, true);
        findViewById(R.id.img_rotate_right).setOnClickListener(this);
        findViewById(R.id.img_rotate_left).setOnClickListener(this);
        findViewById(R.id.img_fliph).setOnClickListener(this);
        findViewById(R.id.img_flipv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (modeListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_rotate_right) {
            modeListener.onModeSelected(1);
        } else if (id == R.id.img_rotate_left) {
            modeListener.onModeSelected(2);
        } else if (id == R.id.img_fliph) {
            modeListener.onModeSelected(3);
        } else {
            // Any id other than the first three counts as mode 4; only img_flipv is registered
            // besides them, so this is the upside-down flip button.
            modeListener.onModeSelected(4);
        }
    }

    public void setOnEditModeSelectedListener(ModeSelectedListener modeListener) {
        this.modeListener = modeListener;
    }
}
