/*
 * Checks StrawTool with a half red, half blue capture: while active it locks the picture, shows
 * the pointer and reports the colour under each touch-down on the parent; once switched off it
 * does none of these.
 */
package straw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.syslayerselector.widget.pointer.TouchPointView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing really fill the bitmap's pixels, and the colour checks
 * depend on those pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrawToolTest {
    /**
     * Boxed so that null means the listener has not been called yet.
     */
    private Boolean locked;
    private Integer picked;

    /** As SizeViewRename uses it: a capture of the view, the pointer inside the view. */
    @Test
    public void reportsTheColourUnderTheTouchAndLocksThePictureWhileActive() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TouchPointView pointer = new TouchPointView(RuntimeEnvironment.getApplication(), null);
        parent.addView(pointer, 40, 40);
        Bitmap capture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(capture);
        canvas.drawColor(Color.RED);
        // Clipping to x 50 to 100 before the second fill leaves x 0 to 49 red and paints x 50 to
        // 99 blue.
        canvas.clipRect(50, 0, 100, 100);
        canvas.drawColor(Color.BLUE);

        StrawTool tool = new StrawTool(RuntimeEnvironment.getApplication(), pointer);
        tool.setListeners(isOpen -> locked = isOpen, (color, animate) -> picked = color);
        tool.setBitmap(capture);
        tool.setActive(true);
        assertEquals(Boolean.TRUE, locked);
        assertEquals(View.VISIBLE, pointer.getVisibility());

        // x 75 lies in the blue half and x 20 in the red half, whatever the y.
        touch(parent, 75, 10);
        assertEquals(Color.BLUE, (int) picked);
        touch(parent, 20, 90);
        assertEquals(Color.RED, (int) picked);

        tool.setActive(false);
        // Cleared so that any pick after deactivation would show as non-null.
        picked = null;
        touch(parent, 75, 10);
        assertNull(picked);
        assertEquals(Boolean.FALSE, locked);
        assertEquals(View.GONE, pointer.getVisibility());
    }

    /**
     * Sends only a down event, with no up; the test relies on the down alone to make the tool
     * pick.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }
}
