/*
 * Checks the block averaging of the mosaic processor on tiny bitmaps. Each block becomes the mean
 * of its pixels, a block cut short at the right edge is averaged on its own, and a block size
 * below the minimum is raised.
 */
package mosaic;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicProcessorTest {

    @Test
    public void averagesEachBlockAndKeepsEdgeBlocksInTheirRows() {
        // 3 x 2 pixels, blocks of 2: columns 0-1 are one block, column 2 an edge block.
        int[] pixels = {
                Color.RED, Color.rgb(200, 0, 0), Color.BLUE,
                Color.rgb(200, 0, 0), Color.RED, Color.BLUE,
        };
        Bitmap src = Bitmap.createBitmap(pixels, 3, 2, Bitmap.Config.ARGB_8888);

        Bitmap out = new MosaicProcessor().applyMosaic(src, 2);

        // The left block holds red values 255, 200, 200 and 255 over both rows: 910 / 4 = 227.5,
        // and 227 is expected, so the half is dropped.
        int average = Color.rgb(227, 0, 0);
        assertEquals(average, out.getPixel(0, 0));
        assertEquals(average, out.getPixel(0, 1));
        assertEquals(average, out.getPixel(1, 1));
        // The edge block is one column wide and all blue, so it stays pure blue and takes nothing
        // from the red block beside it.
        assertEquals(Color.BLUE, out.getPixel(2, 0));
        assertEquals(Color.BLUE, out.getPixel(2, 1));
    }

    @Test
    public void raisesTooSmallBlocksToTheMinimum() {
        int[] pixels = {Color.BLACK, Color.WHITE};
        Bitmap src = Bitmap.createBitmap(pixels, 2, 1, Bitmap.Config.ARGB_8888);

        // Size 1 is raised, so black and white share one block: (0 + 255) / 2 = 127.5, expected as
        // grey 127 in both pixels.
        Bitmap out = new MosaicProcessor().applyMosaic(src, 1);

        assertEquals(Color.rgb(127, 127, 127), out.getPixel(0, 0));
        assertEquals(Color.rgb(127, 127, 127), out.getPixel(1, 0));
    }
}
