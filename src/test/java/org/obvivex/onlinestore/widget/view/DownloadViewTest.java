/*
 * Draws a 200 x 200 download view into a bitmap at given progress values and checks, by pixel
 * alpha, which parts of the pie wedge are painted.
 */
package org.obvivex.onlinestore.widget.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadViewTest {
    @Test
    public void theWedgeGrowsClockwiseFromTheTopAndVanishesNearTheEnd() {
        DownloadView view = new DownloadView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);

        // a quarter: the top-right quarter is filled, the top-left is not
        view.setProgress(25);
        Bitmap quarter = draw(view);
        // Point (130, 70) is right of and above the centre (100, 100), so it lies in the first
        // quarter clockwise from the top and is painted with alpha 150. Point (70, 70) is top-left
        // and (130, 130) is bottom-right, so both stay clear.
        assertEquals(150, Color.alpha(quarter.getPixel(130, 70)));
        assertEquals(0, Color.alpha(quarter.getPixel(70, 70)));
        assertEquals(0, Color.alpha(quarter.getPixel(130, 130)));

        // At 99 the wedge is expected to be gone entirely, so even the top-right point is clear.
        view.setProgress(99);
        assertEquals(0, Color.alpha(draw(view).getPixel(130, 70)));
    }

    /**
     * Each call draws onto a fresh transparent bitmap, so nothing drawn at an earlier progress
     * value carries over.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
