/*
 * Picks a frame through SquareFrameBarView's list and draws it with BorderRes.drawFrame onto a 480
 * x 480 canvas around a green picture. The test compares the canvas's left edge with the left edge
 * image from the assets and its centre with the picture. Then it picks the first list item and
 * checks that drawFrame reports it drew nothing.
 */
package com.miribex.libsquare.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.AdapterView;

import com.miribex.libsquare.R;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import border.BorderRes;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareFrameBarViewTest {
    /**
     * The frame listener sets this field, so it holds the last resource the bar reported.
     */
    private WBRes chosen;

    /** The picked frame's edge images lie on the border, the picture inside the paddings. */
    @Test
    public void pickedFrameDrawsItsEdgesAroundThePicture() throws Exception {
        SquareFrameBarView bar = new SquareFrameBarView(RuntimeEnvironment.getApplication());
        bar.setOnSquareFrameChangedListener(res -> chosen = res);
        AdapterView<?> list = bar.findViewById(R.id.horizontalListView22);
        // Clicking position 1 makes the bar report the resource named "b01".
        list.performItemClick(null, 1, 1);
        assertEquals("b01", chosen.getName());

        Bitmap picture = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        Bitmap out = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        assertTrue(((BorderRes) chosen).drawFrame(new Canvas(out), picture));

        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("border/border01/l.png");
        // The top-left pixel of border01's left image is the colour expected on the frame's left
        // edge.
        int edge = BitmapFactory.decodeStream(in).getPixel(0, 0);
        in.close();
        // The canvas pixel at x 0 on the middle row must come from the edge image.
        assertEquals(edge, out.getPixel(0, 240));
        // The centre, inside the paddings, keeps the picture's green.
        assertEquals(Color.GREEN, out.getPixel(240, 240));

        // For the resource at position 0, drawFrame returns false.
        list.performItemClick(null, 0, 0);
        assertFalse(((BorderRes) chosen).drawFrame(new Canvas(out), picture));
    }
}
