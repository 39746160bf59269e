/*
 * Runs GPU filter groups through AsyncGpuFliterUtil.filter on solid 4 x 4 bitmaps and reads back
 * one pixel. Neutral contrast, saturation and exposure must leave a colour as it was. Each value
 * moved away from neutral must shift the channels by the expected amount. A group's mix must run
 * from the plain photo at 0 to the full multiply blend at 1.
 */
package org.obvivex.instafilter.filter.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageContrastFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageExposureFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageSaturationFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncGpuFliterUtilTest {

    /**
     * A solid colour makes every pixel alike, so the single pixel read at (1, 1) stands for the
     * whole output.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The editor's adjust group, as MainView2 builds it. */
    private static int filterAdjusted(int color, float contrast, float saturation, float exposure) {
        // Each case moves only one of the three values from neutral, so the other two filters
        // leave the colour unchanged whatever their place in the chain.
        List<GPUImageFilter> filters = new ArrayList<>(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(contrast),
                new GPUImageSaturationFilter(saturation),
                new GPUImageExposureFilter(exposure)));
        return AsyncGpuFliterUtil.filter(solid(color), new GPUImageFilterGroup(filters)).getPixel(1, 1);
    }

    private static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        // Each of red, green and blue may differ by up to 2; alpha is not compared.
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= 2);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) <= 2);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) <= 2);
    }

    @Test
    public void neutralAdjustmentsLeavePixelsUnchanged() {
        int color = Color.rgb(200, 100, 50);
        // Neutral values must give the exact colour back, so this uses assertEquals rather than
        // the tolerant assertNear.
        assertEquals(color, filterAdjusted(color, 1.0f, 1.0f, 0.0f));
    }

    @Test
    public void adjustmentsAwayFromNeutralMoveColoursTheirWay() {
        int color = Color.rgb(200, 100, 50);
        // Contrast 2 doubles the distance from mid grey: 200 -> 255 (clamped), 100 -> 73, 50 -> 0.
        assertNear(Color.rgb(255, 73, 0), filterAdjusted(color, 2.0f, 1.0f, 0.0f));
        // Saturation 0 leaves the luminance (0.213 R + 0.715 G + 0.072 B) as grey.
        int grey = filterAdjusted(color, 1.0f, 0.0f, 0.0f);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // Worked grey: 0.213 * 200 + 0.715 * 100 + 0.072 * 50 = 42.6 + 71.5 + 3.6 = 117.7, which
        // is about 118.
        assertNear(Color.rgb(118, 118, 118), grey);
        // One stop of exposure doubles each channel.
        assertNear(Color.rgb(255, 200, 100), filterAdjusted(color, 1.0f, 1.0f, 1.0f));
    }

    @Test
    public void lightBlendMixGoesFromPhotoToFullBlend() {
        int photo = Color.rgb(200, 100, 50);
        GPUImageTwoInputFilter blend = new GPUImageTwoInputFilter(GPUFilterType.BLEND_MULTIPLY);
        blend.setBitmap(solid(Color.rgb(128, 128, 128)));
        List<GPUImageFilter> filters = new ArrayList<>();
        // The neutral contrast filter ahead of the blend passes the photo through unchanged, so
        // the blend works on the photo itself.
        filters.add(new GPUImageContrastFilter(1.0f));
        filters.add(blend);
        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);

        group.setMix(0.0f);
        // At mix 0 the output must equal the photo exactly, with no tolerance.
        assertEquals(photo, AsyncGpuFliterUtil.filter(solid(photo), group, false).getPixel(1, 1));

        group.setMix(1.0f);
        // Multiplying by the 128 grey scales each channel by 128 / 255, about a half: 200 -> 100,
        // 100 -> 50, 50 -> 25.
        assertNear(Color.rgb(100, 50, 25), AsyncGpuFliterUtil.filter(solid(photo), group, false).getPixel(1, 1));
    }
}
