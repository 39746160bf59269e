/*
 * Checks the two-step tap in LeakView's list. The first tap on an icon reports that leak to the
 * listener. A second tap on the same icon reports nothing new but shows the adjust panel. The view
 * is added to a real activity and given a fixed 1080x600 layout so its RecyclerView creates rows
 * before they are clicked.
 */
package com.miribex.instabokeh.widget.leak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;

import java.util.ArrayList;
import java.util.List;

import app.leak.LeakRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeakViewTest {

    /** A first tap picks the leak; a tap on the picked one opens strength and rotation. */
    @Test
    public void firstTapSelectsTheLeakAndRepeatTapOpensTheAdjustPanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeakView view = new LeakView(activity);
        // Collects every onLeakSelected call so the test can show that the second tap adds none.
        final List<LeakRes> picked = new ArrayList<>();
        view.setOnLeakItemClick(new LeakView.LeakListener() {
            public void onSureClicked() {
            }

            public void onLeakSelected(LeakRes res) {
                picked.add(res);
            }

            public void onStrengthChanged(int strength) {
            }

            public void onRotationChanged(float rotation) {
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, 1080, 600);
        // Without this layout pass the RecyclerView would have no child rows to click.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);

        RecyclerView list = view.findViewById(R.id.ry_content);
        View icon = list.getChildAt(1).findViewById(R.id.iv_square_icon);
        icon.performClick();
        assertEquals(1, picked.size());
        // The second row holds leak2, and its bitmap must load through the activity.
        assertEquals("leak2", picked.get(0).getName());
        assertNotNull(picked.get(0).loadBitmap(activity));
        // After the first tap the adjust panel stays GONE. Only the repeat tap shows it.
        assertEquals(View.GONE, view.findViewById(R.id.p_leak_adjust).getVisibility());

        icon.performClick();
        assertEquals(1, picked.size());
        assertEquals(View.VISIBLE, view.findViewById(R.id.p_leak_adjust).getVisibility());
    }
}
