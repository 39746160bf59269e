package com.miribex.instabokeh.activity;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.SeekBar;
import android.view.ViewGroup;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.application.LocalServerApplication;
import com.miribex.libsquare.view.SizeViewRename;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The editor's panels, driven through the screen as SquarePicActivityTest starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LocalServerApplication.class)
public class SquarePicPanelsTest {

    private static SquarePicActivity start() throws Exception {
        return SquarePicActivityTest.startWithPhoto();
    }

    @Test
    public void theBlurBarChangesTheBackground() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        // at the stored level 20 the background's red and blue halves run into each other
        int blurred = size.exportBitmap(300).getPixel(148, 10);
        assertTrue(Color.red(blurred) < 0xf0 && Color.blue(blurred) > 0x40);

        activity.onClose(); // the gradient bar's close opens the common bar
        activity.findViewById(R.id.item_blur).performClick();
        ViewGroup bars = activity.findViewById(com.miribex.libsquare.R.id.seekbarlayout);
        ((SeekBar) bars.getChildAt(0)).setProgress(0);
        Bitmap shot = size.exportBitmap(300);
        assertEquals(Color.RED, shot.getPixel(146, 10));
        assertEquals(Color.BLUE, shot.getPixel(154, 10));
    }

    @Test
    public void theFramePanelPutsTheFramesPixelsOnTheBorder() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        activity.onBottomMenuClicked(6);
        WBHorizontalListView frames = activity.findViewById(R.id.horizontalListView22);
        frames.performItemClick(null, 1, 1); // border01: orange left, lime right, green top
        waitFor(() -> size.exportBitmap(300).getPixel(1, 150) != Color.RED);
        Bitmap shot = size.exportBitmap(300);
        assertEquals(Color.rgb(0xd9, 0x9e, 0x4c), shot.getPixel(1, 150));
        // the frame edges the photo, which spans the export's width in its middle band
        assertEquals(Color.rgb(0xa0, 0xd9, 0x4c), shot.getPixel(298, 150));
        assertEquals(Color.rgb(0x4c, 0xd9, 0x6c), shot.getPixel(60, 77));
        assertEquals(Color.RED, shot.getPixel(60, 150));
    }

    @Test
    public void theMosaicActionPixelatesTheBackground() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        activity.onClose();
        activity.findViewById(R.id.item_mosaic).performClick();
        ViewGroup bars = activity.findViewById(com.miribex.libsquare.R.id.seekbarlayout);
        SeekBar bar = (SeekBar) bars.getChildAt(0);
        bar.setProgress(10); // the largest mosaic, applied as the drag ends
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // the mosaic runs on its own thread: wait until the seam's block is flat
        waitFor(() -> {
            Bitmap b = size.exportBitmap(300);
            return b.getPixel(148, 10) == b.getPixel(152, 10);
        });
        // the block of 10 on the red/blue seam is one flat mix, where the blur ran a gradient
        Bitmap shot = size.exportBitmap(300);
        int seam = shot.getPixel(148, 10);
        assertTrue(Color.red(seam) > 0x40 && Color.blue(seam) > 0x40);
        assertEquals(seam, shot.getPixel(152, 10));
    }

    @Test
    public void aCommittedTextStickerShowsInTheSavedPng() throws Exception {
        SquarePicActivity activity = start();
        activity.findViewById(com.miribex.libsquare.R.id.ly_text_container).performClick();
        ((EditText) activity.findViewById(R.id.editText1)).setText("HHHH");
        activity.findViewById(R.id.confirm_button).performClick();
        assertEquals(1, activity.textStickerView.getStickerCount());

        activity.findViewById(R.id.top_ok_container).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Uri saved = shadowOf(activity).getNextStartedActivity().getParcelableExtra("uri");
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            Bitmap png = BitmapFactory.decodeStream(in);
            // the photo band holds only pure red and blue but for the text's pixels
            int text = 0;
            for (int y = 280; y < 800; y += 4) {
                for (int x = 0; x < 1080; x += 4) {
                    int p = png.getPixel(x, y);
                    if (p != Color.RED && p != Color.BLUE) {
                        text++;
                    }
                }
            }
            assertTrue(text > 100);
        }
    }
}
