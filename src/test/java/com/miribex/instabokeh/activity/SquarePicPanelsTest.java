/*
 * Robolectric UI tests for SquarePicActivity's editing panels, all starting from
 * SquarePicActivityTest's photo. The assertions show that photo is pure red on the left and pure
 * blue on the right. Each test opens a panel by clicking, then drives it through seek bars, list
 * items or dispatched touches. It then exports the SizeViewRename at 300 px and checks chosen
 * pixels. Asynchronous effects are awaited with waitFor polls. CommonBarView.defaultState is a
 * static shared across tests, so the blur test sets it before checking it.
 */
package com.miribex.instabokeh.activity;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.view.ViewGroup;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.application.LocalServerApplication;
import com.miribex.instabokeh.widget.material.LibMaterialsActivity;
import com.miribex.libsquare.view.SizeViewRename;
import com.miribex.libsquare.widget.CommonBarView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.obvivex.sysresource.resource.widget.WBHorizontalListView;

import java.io.InputStream;
import java.time.Duration;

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

    /**
     * Every test starts from the same photo so that pixel coordinates mean the same thing in each.
     */
    private static SquarePicActivity start() throws Exception {
        return SquarePicActivityTest.startWithPhoto();
    }

    @Test
    public void theBlurBarChangesTheBackground() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        // at the stored level 20 the background's red and blue halves run into each other
        int blurred = size.exportBitmap(300).getPixel(148, 10);
        // Pure halves would give red 0xff or blue 0; red below 0xf0 and blue above 0x40 at (148,
        // 10), just left of centre in the background, show the two halves mixing.
        assertTrue(Color.red(blurred) < 0xf0 && Color.blue(blurred) > 0x40);

        // Set explicitly because the static may hold another test's value.
        CommonBarView.defaultState = true;
        activity.findViewById(com.miribex.libsquare.R.id.ly_effect).performClick(); // the common bar
        assertTrue(CommonBarView.defaultState);    // untouched until an item is tapped
        activity.findViewById(R.id.item_blur).performClick();
        assertFalse(CommonBarView.defaultState);
        ViewGroup bars = activity.findViewById(com.miribex.libsquare.R.id.seekbarlayout);
        ((SeekBar) bars.getChildAt(0)).setProgress(0);
        // At progress 0 there is no blur, so the halves meet sharply: 146 is pure red and 154 is
        // pure blue, either side of the seam at 150.
        Bitmap shot = size.exportBitmap(300);
        assertEquals(Color.RED, shot.getPixel(146, 10));
        assertEquals(Color.BLUE, shot.getPixel(154, 10));
    }

    @Test
    public void theFramePanelPutsTheFramesPixelsOnTheBorder() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        // Bottom menu index 6 brings up the frame list looked up next.
        activity.onBottomMenuClicked(6);
        WBHorizontalListView frames = activity.findViewById(R.id.horizontalListView22);
        frames.performItemClick(null, 1, 1); // border01: orange left, lime right, green top
        // The frame is applied asynchronously; the left-edge pixel leaving photo red marks its
        // arrival.
        waitFor(() -> size.exportBitmap(300).getPixel(1, 150) != Color.RED);
        Bitmap shot = size.exportBitmap(300);
        assertEquals(Color.rgb(0xd9, 0x9e, 0x4c), shot.getPixel(1, 150));
        // the frame edges the photo, which spans the export's width in its middle band
        assertEquals(Color.rgb(0xa0, 0xd9, 0x4c), shot.getPixel(298, 150));
        // Row 77 is just inside the top of the photo's band, which starts at 75, so the frame's
        // green top edge covers it.
        assertEquals(Color.rgb(0x4c, 0xd9, 0x6c), shot.getPixel(60, 77));
        // The interior of the photo is not covered by the frame.
        assertEquals(Color.RED, shot.getPixel(60, 150));
    }

    @Test
    public void theMosaicActionPixelatesTheBackground() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        activity.findViewById(com.miribex.libsquare.R.id.ly_effect).performClick();
        activity.findViewById(R.id.item_mosaic).performClick();
        ViewGroup bars = activity.findViewById(com.miribex.libsquare.R.id.seekbarlayout);
        SeekBar bar = (SeekBar) bars.getChildAt(0);
        bar.setProgress(10); // the largest mosaic, applied as the drag ends
        // setProgress alone does not end a drag, so the listener's onStopTrackingTouch is called
        // directly to apply the mosaic.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // the mosaic runs on its own thread: wait until the seam's block is flat
        waitFor(() -> {
            Bitmap b = size.exportBitmap(300);
            return b.getPixel(148, 10) == b.getPixel(152, 10);
        });
        // the block of 10 on the red/blue seam is one flat mix, where the blur ran a gradient
        Bitmap shot = size.exportBitmap(300);
        int seam = shot.getPixel(148, 10);
        // Both red and blue above 0x40 show the block averages the two halves, and the next check
        // shows the block is flat across the seam.
        assertTrue(Color.red(seam) > 0x40 && Color.blue(seam) > 0x40);
        assertEquals(seam, shot.getPixel(152, 10));
    }

    @Test
    public void aCommittedTextStickerShowsInTheSavedPng() throws Exception {
        SquarePicActivity activity = start();
        // The text container opens the text editor, and confirm turns the typed text into one
        // sticker.
        activity.findViewById(com.miribex.libsquare.R.id.ly_text_container).performClick();
        ((EditText) activity.findViewById(R.id.editText1)).setText("HHHH");
        activity.findViewById(R.id.confirm_button).performClick();
        assertEquals(1, activity.textStickerView.getStickerCount());

        // OK saves the image and then starts the next screen with the saved uri.
        activity.findViewById(R.id.top_ok_container).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Uri saved = shadowOf(activity).getNextStartedActivity().getParcelableExtra("uri");
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            Bitmap png = BitmapFactory.decodeStream(in);
            // the photo band holds only pure red and blue but for the text's pixels
            int text = 0;
            // Rows 280 to 800 of the 1080-wide PNG lie in the photo band; sampling every fourth
            // pixel gives 130 x 270 = 35100 samples, of which more than 100 must be neither red
            // nor blue.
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

    @Test
    public void theFitItemFillsTheSquareAndTheEditBarZoomsThePhoto() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        activity.findViewById(com.miribex.libsquare.R.id.ly_effect).performClick();
        // The scale-type item switches the photo to fill the square; a second click switches it
        // back to fit.
        activity.findViewById(R.id.item_scaletype).performClick();
        // filled: the photo's middle covers the square, red on the left, blue on the right
        Bitmap shot = size.exportBitmap(300);
        assertEquals(Color.RED, shot.getPixel(148, 10));
        // The bottom-right area is the photo's blue half, so the photo now covers the whole
        // square.
        assertEquals(Color.BLUE, shot.getPixel(240, 290));
        // The item's label reflects the current mode, fill at this point.
        assertEquals(activity.getString(com.miribex.libsquare.R.string.common_scale_fill),
                ((TextView) activity.findViewById(R.id.txt_scaletype)).getText().toString());
        activity.findViewById(R.id.item_scaletype).performClick();
        // fitted again: the blurred background, where the halves mix, is back above the photo
        assertTrue(size.exportBitmap(300).getPixel(148, 10) != Color.RED);

        // fitted, the photo's band runs from 75 to 225; zoomed in by 1.1 it reaches 70
        activity.findViewById(com.miribex.libsquare.R.id.ly_edit).performClick();
        // Fitted, row 70 lies above the band that starts at 75, so the pixel there is background.
        assertTrue(size.exportBitmap(300).getPixel(148, 70) != Color.RED);
        activity.findViewById(R.id.item_zoom).performClick();
        assertEquals(Color.RED, size.exportBitmap(300).getPixel(148, 70));
        // Narrow scales back down, so row 70 is outside the photo again.
        activity.findViewById(R.id.item_narrow).performClick();
        assertTrue(size.exportBitmap(300).getPixel(148, 70) != Color.RED);
    }

    @Test
    public void theShadowItemInsetsThePhotoInItsShadowAndTakesItOff() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        activity.findViewById(com.miribex.libsquare.R.id.ly_effect).performClick();
        activity.findViewById(R.id.item_shadow).performClick();
        Bitmap shot = size.exportBitmap(300);
        // the photo's red edge gives way to its black shadow over the red-blurred margin
        int edge = shot.getPixel(3, 150);
        // A darkened red with green and blue at zero shows black shadow laid over red at the
        // photo's edge.
        assertTrue(Color.red(edge) < 0xf0 && Color.green(edge) == 0 && Color.blue(edge) == 0);
        // The photo's interior is unaffected by the shadow.
        assertEquals(Color.RED, shot.getPixel(60, 150));

        // A second click removes the shadow, and the edge returns to pure red once the change is
        // drawn.
        activity.findViewById(R.id.item_shadow).performClick();
        waitFor(() -> size.exportBitmap(300).getPixel(3, 150) == Color.RED);
    }

    @Test
    public void theEyedropperSetsTheBackgroundToTheColourPickedFromThePhoto() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        // over a tiled background image, which the picked colour replaces
        BitmapDrawable tile = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        size.setSquareBackgroundTitle(tile);
        activity.findViewById(com.miribex.libsquare.R.id.ly_effect).performClick();
        activity.findViewById(R.id.item_straw).performClick();
        // a touch on the photo's blue half, the view being 1080 wide
        long now = SystemClock.uptimeMillis();
        // With the eyedropper active, a touch at x 900 of the 1080-wide view, at mid height, lands
        // on the photo's blue half.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, size.getHeight() / 2f, 0);
        size.dispatchTouchEvent(down);
        Bitmap shot = size.exportBitmap(300);
        // Both background corners take the picked blue, while the photo's red interior stays as it
        // was.
        assertEquals(Color.BLUE, shot.getPixel(30, 10));
        assertEquals(Color.BLUE, shot.getPixel(270, 290));
        assertEquals(Color.RED, shot.getPixel(60, 150));
        // the screen draws without the recycled tile
        size.draw(new Canvas(Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aLightLeakScreensItsColourOverThePhoto() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        activity.findViewById(com.miribex.libsquare.R.id.ly_leak).performClick();
        RecyclerView leaks = activity.findViewById(R.id.ry_content);
        // Lays out the views so the RecyclerView has child views to click.
        SquarePicActivityTest.layout(activity);
        leaks.getChildAt(0).findViewById(R.id.iv_square_icon).performClick(); // leak_1: orange
        // red screened with orange at full strength is orange
        waitFor(() -> size.exportBitmap(300).getPixel(60, 150) != Color.RED);
        // Screen gives 1 - (1 - a)(1 - b) per channel; red (255, 0, 0) with orange (255, 140, 0)
        // gives (255, 140, 0), which is 0xff, 0x8c, 0.
        assertEquals(Color.rgb(0xff, 0x8c, 0), size.exportBitmap(300).getPixel(60, 150));
    }

    @Test
    public void aFilterCellTouchedInTheOpenedGroupChangesThePhoto() throws Exception {
        SquarePicActivity activity = start();
        SizeViewRename size = activity.findViewById(R.id.size);
        activity.findViewById(com.miribex.libsquare.R.id.ly_filter).performClick();
        ((ViewGroup) activity.findViewById(R.id.filtergroup7)).getChildAt(0).performClick(); // B&W
        // Advances the main looper by a second so the group's opening can finish before layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the group opens
        // Lays out the views again so the opened list's cells have sizes and positions.
        SquarePicActivityTest.layout(activity);
        WBHorizontalListView filters = activity.findViewById(R.id.hrzlvFilter7);
        // The list is exactly as wide as all its cells side by side, so every cell is on screen
        // without scrolling.
        assertEquals(filters.getAdapter().getCount() * filters.getChildAt(0).getWidth(), filters.getWidth());
        int[] at = new int[2];
        // The first cell's window position; touching 5 px inside it hits that cell through the
        // whole view tree.
        filters.getChildAt(0).getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Down then up at the same spot, dispatched from the decor view as a real tap would be.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 5, at[1] + 5, 0));
        }
        // The like button becomes visible once a filter has been chosen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_filter_like).getVisibility());
        // the black-and-white look turns the photo's red to grey
        waitFor(() -> size.exportBitmap(300).getPixel(60, 150) != Color.RED);
        int grey = size.exportBitmap(300).getPixel(60, 150);
        // Equal red, green and blue mean the filtered pixel is grey.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
    }

    @Test
    public void aSecondTapOnAnImageStickerKeepsItSelectedWithoutTheTextEditor() throws Exception {
        SquarePicActivity activity = start();
        activity.findViewById(com.miribex.libsquare.R.id.ly_sticker).performClick();
        ViewPager pages = activity.findViewById(R.id.viewpager_1);
        // The sticker pages get their adapter asynchronously, so the test waits for it before
        // laying out and clicking.
        waitFor(() -> pages.getAdapter() != null);
        SquarePicActivityTest.layout(activity);
        // Tapping an image sticker adds it to the sticker view, which the wait below confirms.
        pages.findViewById(R.id.img_main).performClick();
        waitFor(() -> activity.textStickerView.getStickerCount() == 1);

        View canvas = ((SizeViewRename) activity.findViewById(R.id.size)).getStickerCanvasView();
        long now = SystemClock.uptimeMillis();
        // Two taps at the canvas centre, where the new sticker lies; the second tap lands on an
        // already selected sticker.
        for (int tap = 0; tap < 2; tap++) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, canvas.getWidth() / 2f, canvas.getHeight() / 2f, 0));
            }
        }
        assertTrue(activity.textStickerView.getSelectedSticker() != null);
        assertEquals(View.VISIBLE, canvas.getVisibility());
        // No view was added under text_root, so the second tap did not open the text editor.
        assertEquals(0, ((ViewGroup) activity.findViewById(com.miribex.libsquare.R.id.text_root)).getChildCount());
    }

    @Test
    public void theStickerPanelsMoreItemOpensTheMaterialsScreen() throws Exception {
        SquarePicActivity activity = start();
        activity.findViewById(com.miribex.libsquare.R.id.ly_sticker).performClick();
        // The more item starts the materials screen with mode 1.
        activity.findViewById(R.id.more_stickers).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(LibMaterialsActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("mode", 0));
    }
}
