/*
 * Robolectric tests for the cutout views. SplashContainerView and its SplashView paint or erase a
 * mask over a source bitmap and zoom under a pinch. StuffView composes a subject over a saved
 * background and scales it with two fingers. hostWith gives each view an exact size inside a
 * started activity, event builds MotionEvents with several pointers, and frame draws a view into a
 * throwaway bitmap so the painting tests read results only after draws.
 */
package com.miribex.instabokeh.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutViewsTest {

    /**
     * Measures and lays out by hand with EXACTLY specs, so the view has its w x h size at once
     * instead of waiting for a layout pass.
     */
    private static Activity hostWith(View view, int w, int h) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view, new ViewGroup.LayoutParams(w, h));
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        return activity;
    }

    /**
     * Coordinates come as x, y pairs, one pair per pointer, with ids 0, 1 and so on in order; a
     * trailing odd value is dropped by the halving. For example event(ACTION_MOVE, 150, 300, 190,
     * 300) holds two pointers, at (150, 300) and (190, 300). Callers put the pointer index into
     * the action for POINTER_DOWN and POINTER_UP.
     */
    static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // One stroke across the middle row of the view, drawn frame by frame into the mask.
    static void stroke(SplashView view, int y) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20, y));
        // Moves run from x 40 to 280 in steps of 20, which makes 13 moves, each followed by a
        // draw.
        for (int x = 40; x <= 280; x += 20) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, y));
            frame(view);
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 280, y));
    }

    private static void frame(View view) {
        // The bitmap is always 300 x 300, whatever the view's size.
        view.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void paintingAndErasingChangeTheMaskAndUndoRedoStepThroughThem() {
        SplashContainerView container = new SplashContainerView(Robolectric.buildActivity(Activity.class).get());
        hostWith(container, 300, 300);
        Bitmap src = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        container.setSrcBitmap(src, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 300);
        container.setAddMode(true);
        // (150, 150) lies on the stroke's own path, so the 40 width only needs to cover that
        // point.
        container.setStrokeWidth(40);
        SplashView splash = container.findViewById(com.miribex.instabokeh.R.id.splashView);
        int x = 150;
        int y = 150;

        stroke(splash, y);
        assertTrue(container.hasMask());
        // A painted point is fully opaque in the result, and the foreground shows the source's
        // blue there.
        assertEquals(255, Color.alpha(container.getResultBitmap().getPixel(x, y)));
        assertEquals(Color.BLUE, container.getForeResultBitmap().getPixel(x, y));

        // Erase mode drawing along the same path must clear the point back to alpha 0.
        container.setAddMode(false);
        stroke(splash, y);
        assertEquals(0, Color.alpha(container.getResultBitmap().getPixel(x, y)));

        container.clearAll();     // the undo button
        // A frame is drawn after each undo and redo so the result bitmap reflects that step before
        // it is read.
        frame(splash);
        assertEquals(255, Color.alpha(container.getResultBitmap().getPixel(x, y)));
        container.clearEdits();   // the redo button
        frame(splash);
        assertEquals(0, Color.alpha(container.getResultBitmap().getPixel(x, y)));
    }

    @Test
    public void aSecondPinchInTheSameTouchZoomsOnFromTheFirst() {
        SplashContainerView container = new SplashContainerView(Robolectric.buildActivity(Activity.class).get());
        hostWith(container, 300, 300);
        container.setSrcBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 300);
        SplashView splash = container.findViewById(com.miribex.instabokeh.R.id.splashView);
        // Shifting 1 by ACTION_POINTER_INDEX_SHIFT puts pointer index 1 into the action, marking
        // the second finger.
        int second = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 150));
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << second), 150, 150, 170, 150));
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 150, 170, 150));
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 140, 150, 180, 150)); // twice the span
        // the second finger lifts and comes down again
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << second), 140, 150, 180, 150));
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 140, 150));
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << second), 140, 150, 180, 150));
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 140, 150, 180, 150));
        // The first pinch takes the span from 20 to 40, a scale of 2. The second starts and stays
        // at 40, a ratio of 1. The result is 2 only if the second pinch builds on the first rather
        // than resetting to 1.
        assertEquals(2f, splash.currentScale, 0.01f);
    }

    @Test
    public void stuffBodyComposesTheSubjectOnItsBackgroundAndTwoFingersScaleIt() throws Exception {
        // A fresh directory named with nanoTime keeps runs from sharing files.
        File dir = new File(System.getProperty("java.io.tmpdir"), "stuff_" + System.nanoTime());
        dir.mkdirs();
        // The 30 x 40 background has the same 3:4 shape as the 300 x 400 view and the 600 x 800
        // export.
        Bitmap bg = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bg.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "bg.png"))) {
            bg.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StuffView view = new StuffView(activity);
        hostWith(view, 300, 400);
        view.save(dir.getPath(), new JSONObject().put("bgPath", "bg.png").put("backPath", "").put("type", "1").toString());
        Bitmap subject = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        subject.eraseColor(Color.RED);
        view.setBodyContent(subject, null);
        view.draw(new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)));

        // Asking for width 600 gives height 800, following the view's 3:4 ratio.
        Bitmap out = view.getBitmap(600);
        assertEquals(600, out.getWidth());
        assertEquals(800, out.getHeight());
        assertEquals(Color.GREEN, out.getPixel(10, 10));
        // The green count before scaling is the baseline. Enlarging the red subject must cover
        // more of the background and lower it.
        int before = count(out, Color.GREEN);
        assertNotEquals(Color.GREEN, out.getPixel(300, 600));

        // The two fingers start 20 apart and the move spreads them to 40, so the subject grows.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 300));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 300, 170, 300));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 300, 190, 300));
        Bitmap scaled = view.getBitmap(600);
        assertTrue(count(scaled, Color.GREEN) < before);
    }

    /**
     * Samples every fourth pixel in both directions, so a 600 x 800 bitmap gives 150 x 200 = 30000
     * samples.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }
}
