package com.miribex.instabokeh.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.miribex.instabokeh.R;

import listener.OpacityListener;

/**
 * 透明度控制条
 */
public class Bar_BMenu_Opacity extends FrameLayout {

    /**
     * The bar always runs 0..100 and is scaled onto minValue..maxValue, so progress is never the
     * value itself.
     */
    SeekBar seekBar;


    public Bar_BMenu_Opacity(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bar_bmenu_opacity, this, true);

        seekBar = (SeekBar) this.findViewById(R.id.trans_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // map the 0..100 progress onto the configured value range
                float value = progress / 100f * (maxValue - minValue) + minValue;

                if (changeListener != null) {
                    changeListener.onOpacityChanged((int) value);
                }
            }
        });
    }

    int minValue = 0;
    int maxValue = 255;

    /**
     * The range fields change before the progress, so a change it reports is scaled onto the new
     * range; equal min and max divide by zero in float and give no usable progress.
     */
    public void setTransparent(int value, int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        seekBar.setMax(100);
        // For value 128 in 0..255 this gives (128/255)*100 = 50.19, stored as 50.
        seekBar.setProgress((int) ((float) (value - minValue) / (maxValue - minValue) * 100));
    }

    OpacityListener changeListener;

    public void setOnChangeListener(OpacityListener changeListener) {
        this.changeListener = changeListener;
    }

}
