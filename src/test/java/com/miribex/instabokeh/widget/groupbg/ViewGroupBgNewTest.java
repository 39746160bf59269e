/*
 * Checks what the ViewGroupBgNew background panel reports to its listener as the user works its
 * groups, its colour list and its seek bar. Recorder turns every callback into a string in call
 * order, so the assertions read the last one or two. The layout and item helpers force a measure,
 * a layout and a looper idle, so RecyclerView holders exist before a click. The sequence runs from
 * the starting blur state, through the black entry and a colour from the colours group, back to
 * the blur entry.
 */
package com.miribex.instabokeh.widget.groupbg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bgcolor.ColorRes;

@RunWith(RobolectricTestRunner.class)
public class ViewGroupBgNewTest {

    /** Records what the panel tells SquarePicActivity. */
    static class Recorder implements ViewGroupBgNew.ViewBgItemChangeListener {
        /**
         * Each callback appends one string, so the list keeps the order of events. Rotation is cut
         * to an int, so 0.0 reads as "rotation 0".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The last resource passed to onResSelected, cast to ColorRes by the test to read its
         * colour.
         */
        WBRes res;
        public void onScrollStart() { calls.add("scrollStart"); }
        public void onScrollEnd() { calls.add("scrollEnd"); }
        public void onFirstGroupSelected() { calls.add("firstGroup"); }
        public void onSureClicked() { calls.add("sure"); }
        public void onRotationChanged(float rotate) { calls.add("rotation " + (int) rotate); }
        public void onResSelected(WBRes res, String type) { this.res = res; calls.add("res " + type); }
        public void onLevelChanged(int level) { calls.add("level " + level); }
        public void onBlurChanged(int blur) { calls.add("blur " + blur); }
    }

    /**
     * Exact specs of 1080 by 600 give the RecyclerViews a size so they bind children. Idling the
     * main looper runs any posted work before the test looks.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(RecyclerView list, int position, int iconId) {
        // Scrolling and then laying out the whole root brings the holder at that position into
        // being before it is looked up.
        list.scrollToPosition(position);
        layout((View) list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(iconId);
    }

    @Test
    public void thePanelReportsThePickedColourAndTheBlurLevel() {
        Context activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroupBgNew panel = new ViewGroupBgNew(activity, true);
        Recorder recorder = new Recorder();
        panel.setOnViewBgItemChangeListener(recorder);
        layout(panel);
        RecyclerView groups = panel.findViewById(R.id.ry_group);
        RecyclerView contents = panel.findViewById(R.id.ry_content);
        SeekBar seekBar = panel.findViewById(R.id.seekBar);

        // blur mode starts on the blur entry: the bar sends the blur level
        seekBar.setProgress(35);
        // SeekBar.setProgress calls the change listener, so the panel sends the level at once.
        assertEquals("blur 35", recorder.calls.get(recorder.calls.size() - 1));

        // white and black are reported as colours, and hide the bar
        item(groups, 3, R.id.iv_four_icon).performClick();
        // Group 3 is the black entry: the call names the type, and the resource holds Color.BLACK.
        assertEquals("res black", recorder.calls.get(recorder.calls.size() - 1));
        assertEquals(Color.BLACK, ((ColorRes) recorder.res).getColorValue());

        // the colours group opens its list; a tapped colour is reported with the group's name
        item(groups, 4, R.id.iv_square_icon).performClick();
        // A second layout lets the now visible content list measure itself and create holders.
        layout(panel);
        assertEquals(View.VISIBLE, contents.getVisibility());
        item(contents, 2, R.id.iv_square_icon).performClick();
        // then the bar, now the list's rotation, is set back to its middle: no turn
        assertEquals(Arrays.asList("res " + groupName(groups, 4), "rotation 0"),
                recorder.calls.subList(recorder.calls.size() - 2, recorder.calls.size()));
        // The colour is read through getResources, so the test follows the resource value instead
        // of a fixed number.
        assertEquals(activity.getResources().getColor(R.color.libsquare_bg_fresh3), ((ColorRes) recorder.res).getColorValue());

        // the blur entry sends the default level 20
        panel.findViewById(R.id.bg_sure).performClick();
        item(groups, 0, R.id.iv_four_icon).performClick();
        // The blur entry at group 0 sends its level once it is tapped.
        assertEquals("blur 20", recorder.calls.get(recorder.calls.size() - 1));
    }

    private static String groupName(RecyclerView groups, int position) {
        // Reads the group's name from the adapter, so the expected callback follows the data
        // instead of a fixed string.
        return ((BackgroundAdapter) groups.getAdapter()).getItem(position).name;
    }
}
