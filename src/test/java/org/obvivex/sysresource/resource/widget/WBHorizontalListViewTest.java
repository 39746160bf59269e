/*
 * Checks that a tap on the horizontal resource list reports the position of the cell under the
 * finger, both at rest and after a drag has scrolled the list. The cells come from the border
 * catalog and are laid out in a 200 x 80 list. Touches go straight to the view as down, move and
 * up events at a fixed y of 40.
 */
package org.obvivex.sysresource.resource.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.catalog.BorderCatalog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WBHorizontalListViewTest {
    /**
     * Stays -1 until the click listener records a position.
     */
    private int tapped = -1;

    private void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y 40 is the middle of the 80 px height; down time and event time are both the current
        // time, and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 40, 0));
    }

    @Test
    public void tapReportsTheCellUnderItAlsoAfterScrolling() {
        Context context = RuntimeEnvironment.getApplication();
        BorderCatalog catalog = new BorderCatalog(context);
        WBRes[] reses = new WBRes[catalog.getCount()];
        for (int i = 0; i < reses.length; i++) {
            reses[i] = catalog.getRes(i);
        }
        WBHorizontalListView list = new WBHorizontalListView(context, null);
        list.setAdapter(new ResourceListAdapter(context, reses));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tapped = position;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 80);

        // cells are 60 px wide
        touch(list, MotionEvent.ACTION_DOWN, 90);
        touch(list, MotionEvent.ACTION_UP, 90);
        assertEquals(1, tapped);

        // drag 120 px to the left, then the same spot is two cells further on
        touch(list, MotionEvent.ACTION_DOWN, 150);
        touch(list, MotionEvent.ACTION_MOVE, 90);
        touch(list, MotionEvent.ACTION_MOVE, 30);
        touch(list, MotionEvent.ACTION_UP, 30);
        // After the 120 px scroll, screen x 90 is list x 90 + 120 = 210, inside the fourth cell
        // (180 to 240), position 3.
        touch(list, MotionEvent.ACTION_DOWN, 90);
        touch(list, MotionEvent.ACTION_UP, 90);
        assertEquals(3, tapped);
    }
}
