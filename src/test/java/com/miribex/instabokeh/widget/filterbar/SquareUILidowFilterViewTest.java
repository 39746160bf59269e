/*
 * Checks the square editor's filter panel end to end: opening a group, picking a filter, running
 * the filter through FilterBitmapUtil, and liking it. The like outlives the view: a second panel
 * built on the same context sees the Favorite group grow to two entries, and a third panel sees it
 * shrink back to one after the unlike. The listener stores the last picked BlendLayerParams in a
 * field, which the later steps read.
 */
package com.miribex.instabokeh.widget.filterbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.miribex.instabokeh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import blend.BlendLayerParams;
import filtertools.FilterBitmapUtil;

/** The filter panel of the square editor: groups, picks and favourites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareUILidowFilterViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by the listener installed in open on each pick, then read by the following assertions.
     */
    private BlendLayerParams picked;

    /** A new panel with the given group opened by a tap on its header. */
    private WBHorizontalListView open(SquareUILidowFilterView panel, int group, int groupId, int listId) {
        // Each panel gets its own listener, so picks on the second panel also land in the same
        // field.
        panel.setOnSquareUiFilterToolBarViewListener(new SquareUILidowFilterView.SquareUiFilterToolBarViewListener() {
            @Override
            public void onSureClicked() {
            }

            @Override
            public void onFilterSelected(WBRes filterResource, int index, int g, String likeList) {
                picked = (BlendLayerParams) filterResource;
            }
        });
        ((ExpandableLayout) panel.findViewById(groupId)).getChildAt(0).performClick();
        return panel.findViewById(listId);
    }

    @Test
    public void aPickedFilterFiltersAsItSaysAndItsLikeSurvivesANewPanel() {
        SquareUILidowFilterView panel = new SquareUILidowFilterView(context, 0);
        WBHorizontalListView list = open(panel, 7, R.id.filtergroup7, R.id.hrzlvFilter7);
        // Item 2 of group 7 is the filter that the next step expects to turn a colour image grey.
        list.performItemClick(null, 2, 2);

        // B&W: a coloured picture comes out grey.
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A strongly coloured source of 200, 80, 60 makes a grey result easy to tell apart. The
        // channels may differ by 2 to allow for rounding.
        source.eraseColor(Color.rgb(200, 80, 60));
        int grey = FilterBitmapUtil.filterBitmap(context, source, picked.getParams()).getPixel(1, 1);
        assertEquals(Color.red(grey), Color.green(grey), 2);
        assertEquals(Color.green(grey), Color.blue(grey), 2);

        // The filter type is saved before the like so the Favorite entry can be matched to it
        // later.
        String likedType = picked.getFilterType();
        panel.findViewById(R.id.btn_filter_like).performClick();
        // The like button's selected state follows whether the current filter is liked.
        assertTrue(panel.findViewById(R.id.btn_filter_like).isSelected());

        // After a restart the Favorite group holds the original and the liked filter.
        SquareUILidowFilterView second = new SquareUILidowFilterView(context, 0);
        WBHorizontalListView favourites = open(second, 0, R.id.filtergroup0, R.id.hrzlvFilter0);
        // Two entries: the original filter at index 0 and the liked one at index 1.
        assertEquals(2, favourites.getAdapter().getCount());
        BlendLayerParams liked = (BlendLayerParams) favourites.getAdapter().getItem(1);
        assertEquals(likedType, liked.getFilterType());
        assertTrue(liked.isLike());

        // Unliking it there empties the group again for the next panel.
        favourites.performItemClick(null, 1, 1);
        second.findViewById(R.id.btn_filter_like).performClick();
        assertFalse(second.findViewById(R.id.btn_filter_like).isSelected());
        WBHorizontalListView third = open(new SquareUILidowFilterView(context, 0), 0, R.id.filtergroup0, R.id.hrzlvFilter0);
        // Back to one entry, the original, once the like is removed.
        assertEquals(1, third.getAdapter().getCount());
    }
}
