/*
 * Drives the online text editor host through a whole new-text flow in an activity: open the basic
 * panel, open its colour list, pick the third swatch and finish. It then checks that the drawer
 * holds that colour, that one sticker was added and that the host's last child panel is hidden.
 */
package org.obvivex.instatextview.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instatextview.R;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.systext.TextStickerView;
import org.obvivex.systext.draw.TextDrawer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnlineEditTextViewTest {

    @Test
    public void colourChosenInTheBasicPanelIsKeptOnTheStickerTheFinishButtonAdds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setTfList is called on the class, so the typeface list is static and is in place before
        // the host view is created.
        InstaTextView.setTfList(Arrays.asList(Typeface.DEFAULT, Typeface.MONOSPACE));
        OnlineInstaTextView host = new OnlineInstaTextView(activity);
        activity.setContentView(host);
        TextDrawer drawer = new TextDrawer(activity, "Hi");

        host.editNewText(drawer);
        host.findViewById(R.id.bottom_basic).performClick();
        // Idling the main looper runs posted work before the colour button inside the basic panel
        // is clicked.
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.basic_color).performClick();
        // The swatches are the children of the colour layout's first child; swatch 2 is the one
        // expected to give red.
        ViewGroup colours = (ViewGroup) ((ViewGroup) host.findViewById(R.id.basic_color_layout)).getChildAt(0);
        colours.getChildAt(2).performClick();
        host.findViewById(R.id.bottom_finish).performClick();

        assertEquals(Color.RED, drawer.getColor());
        // Child 1 of the host is taken as the sticker view, and the host's last child as the
        // editing panel that finish hides.
        assertEquals(1, ((TextStickerView) host.getChildAt(1)).getStickerCount());
        View panel = host.getChildAt(host.getChildCount() - 1);
        assertFalse(panel.isShown());
    }
}
