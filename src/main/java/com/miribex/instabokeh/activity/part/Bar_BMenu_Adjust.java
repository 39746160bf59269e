/*
 * Inflates three sliders and routes all of them through one shared change listener. That listener
 * tells the bars apart by identity and forwards the raw progress to the matching
 * AdjustChangeListener method. setAdjustProgress moves the sliders from code, and
 * setOnAdjustChangeListener sets the one receiver.
 */
package com.miribex.instabokeh.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.miribex.instabokeh.R;

import listener.AdjustChangeListener;

/**
 * Contrast, saturation and exposure sliders, each 0..100 with 50 as the neutral middle.
 */
public class Bar_BMenu_Adjust extends FrameLayout {
    SeekBar contrastBar;
    SeekBar saturationBar;
    SeekBar exposureBar;

    AdjustChangeListener changeListener;

    public Bar_BMenu_Adjust(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bar_bmenu_adjust, this, true);
        contrastBar = (SeekBar) findViewById(R.id.seekbar_contrast);
        saturationBar = (SeekBar) findViewById(R.id.seekbar_saturation);
        exposureBar = (SeekBar) findViewById(R.id.seekbar_exposure);
        // One listener serves all three bars, and the final else branch catches the exposure bar,
        // since only these three bars are given the listener.
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not looked at, so moves made by setAdjustProgress reach the listener
                // as well, whenever the new value differs from the old one.
                if (changeListener == null) {
                    return;
                }
                if (seekBar == contrastBar) {
                    changeListener.onContrastChanged(progress);
                } else if (seekBar == saturationBar) {
                    changeListener.onSaturationChanged(progress);
                } else {
                    changeListener.onExposureChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        contrastBar.setOnSeekBarChangeListener(barListener);
        saturationBar.setOnSeekBarChangeListener(barListener);
        exposureBar.setOnSeekBarChangeListener(barListener);
    }

    /** Puts the three sliders at the given 0..100 positions. */
    public void setAdjustProgress(int contrast, int saturation, int exposure) {
        // SeekBar clamps values outside its range. With a listener already set, each bar whose
        // value changes fires its own callback here, in the order contrast, saturation, exposure.
        contrastBar.setProgress(contrast);
        saturationBar.setProgress(saturation);
        exposureBar.setProgress(exposure);
    }

    public void setOnAdjustChangeListener(AdjustChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
