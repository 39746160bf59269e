/*
 * Checks the crop view's frame on a 200 x 100 picture made of four 50 px coloured bands. A frame
 * of ratio 1 crops 100 x 100 from the middle. Drags move the frame in picture pixels and stop at
 * the picture's edge. A ratio equal to the picture's own returns the picture, and no drawable
 * returns null. Each test builds its own view with a null attribute set. The drag part measures,
 * lays out and draws the view before any touch, so touches land on a view of known size.
 */
package com.miribex.instabokeh.activity.crop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sends one synthetic touch at the given x, with the down time and event time both set to now.
     * y stays at 50, so every drag is purely horizontal.
     */
    private void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }

    @Test
    public void squareFrameCropsTheMiddleAndFollowsADrag() {
        // 200 x 100: red, green, blue, yellow quarters from left to right
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(src);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // The clip limits drawColor to band i; for i = 2 that is x 100 to 150, which becomes
            // the blue band.
            canvas.clipRect(i * 50, 0, i * 50 + 50, 100);
            canvas.drawColor(colors[i]);
            canvas.restore();
        }
        CropImageView view = new CropImageView(context, null);
        view.setDrawable(new BitmapDrawable(context.getResources(), src), 0, 0);
        // With height 100 and ratio 1 the frame is 100 x 100 and centred at picture x 50 to 150.
        // So crop x 10 is picture x 60 (green) and crop x 90 is picture x 140 (blue).
        view.setFloatRationWH(1.0f);

        Bitmap crop = view.getCropImage();
        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
        assertEquals(Color.GREEN, crop.getPixel(10, 50));
        assertEquals(Color.BLUE, crop.getPixel(90, 50));

        // shown at half size in a 100 x 50 view: a 20 px drag moves the frame 40 px, and a long
        // drag stops at the picture's edge
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // A 100 x 50 view shows the 200 x 100 picture at half scale, so one view pixel equals two
        // picture pixels.
        view.layout(0, 0, 100, 50);
        view.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        // The drag from x 50 to 30 is -20 view px, which is -40 picture px, moving the frame to x
        // 10 to 110. Crop x 5 is then picture x 15 (red) and crop x 95 is picture x 105 (blue).
        touch(view, MotionEvent.ACTION_DOWN, 50);
        touch(view, MotionEvent.ACTION_MOVE, 30);
        touch(view, MotionEvent.ACTION_UP, 30);
        crop = view.getCropImage();
        assertEquals(Color.RED, crop.getPixel(5, 50));
        assertEquals(Color.BLUE, crop.getPixel(95, 50));

        // A drag of +80 view px would be +160 picture px, putting the frame at 170 to 270. It
        // stops at 100 to 200 instead, so crop x 10 is picture x 110 (blue) and crop x 90 is x 190
        // (yellow).
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_MOVE, 90);
        crop = view.getCropImage();
        assertEquals(Color.BLUE, crop.getPixel(10, 50));
        assertEquals(Color.YELLOW, crop.getPixel(90, 50));
    }

    @Test
    public void frameOfThePicturesOwnRatioGivesThePictureAndNoneGivesNull() {
        // The copy is immutable, and assertSame below checks that this exact object comes back
        // rather than a new bitmap.
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        CropImageView view = new CropImageView(context, null);
        view.setDrawable(new BitmapDrawable(context.getResources(), src), 0, 0);
        // Ratio 2 equals 200 / 100, so the frame covers the whole picture.
        view.setFloatRationWH(2.0f);
        assertSame(src, view.getCropImage());

        // After the drawable is removed there is nothing to crop.
        view.setDrawable(null, 0, 0);
        assertNull(view.getCropImage());
    }
}
