/*
 * Checks that the fast blur with radius 2 softens a sharp black-to-white edge in a 20 x 6 bitmap,
 * while pixels far from the edge keep their exact colour.
 */
package org.obvivex.instafilter.filter.cpu.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastBlurFilterTest {

    @Test
    public void smoothsAnEdgeAndLeavesFlatAreas() {
        // Left half black, right half white.
        Bitmap bitmap = Bitmap.createBitmap(20, 6, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 6; y++) {
                bitmap.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }

        Bitmap out = FastBlurFilter.blur(bitmap, 2, true);

        // Columns 9 and 10 sit on either side of the edge, so each takes in some of the other
        // side. The black one lightens but stays below mid grey, and the white one darkens but
        // stays above it.
        int left = Color.red(out.getPixel(9, 3));
        int right = Color.red(out.getPixel(10, 3));
        assertTrue(left > 0 && left < 128);
        assertTrue(right > 128 && right < 255);
        // Column 8 is one pixel further from the white side, so it must stay darker than column 9.
        assertTrue(Color.red(out.getPixel(8, 3)) < left);
        // Columns 2 and 17 lie well beyond the radius from the edge, so they keep their exact
        // colours.
        assertEquals(Color.BLACK, out.getPixel(2, 3));
        assertEquals(Color.WHITE, out.getPixel(17, 3));
    }
}
