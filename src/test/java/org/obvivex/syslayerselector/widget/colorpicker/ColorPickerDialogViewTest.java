package org.obvivex.syslayerselector.widget.colorpicker;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import colorpicker.OnColorChangedListener;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogViewTest {
    private int picked;

    @Test
    public void reportsTheColourTouchedOnTheSquareAndOnApply() {
        ColorPickerDialogView picker = new ColorPickerDialogView(RuntimeEnvironment.getApplication(), Color.RED);
        picker.setAlphaSliderVisible(false);
        picker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                picked = color;
            }
        });
        picker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 300, 400);
        View square = picker.getChildAt(0);

        // top-left corner of the square: no saturation, full value
        long now = SystemClock.uptimeMillis();
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(Color.WHITE, picked);

        picked = 0;
        picker.setColor(Color.BLUE);
        picker.applyColor();
        assertEquals(Color.BLUE, picked);
    }
}
