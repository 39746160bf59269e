/*
 * Tests the photo editor's sliders and filter bar under Robolectric with native graphics. Each
 * test puts a 4x4 picture of one flat colour into MainView2 and reads back one pixel of the bitmap
 * the editor shows. The slider test checks that contrast, saturation and exposure leave the colour
 * unchanged at 50 and move it their own way when set away from 50. The filter test clicks items in
 * a FilterBarView list and passes the resource its listener reports to MainView2.setFilter.
 */
package filtertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.filter.FilterBarView;
import com.miribex.instabokeh.view.MainView2;
import com.miribex.libsquare.widget.ViewSelectorFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import blend.BlendLayerParams;

/** The editor's sliders and filter bar, through MainView2 as MainActivity drives it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterValueMapperTest {
    /**
     * Red 200 minus blue 60 gives a spread of 140, and the channel sum is 340; the slider
     * assertions measure against these.
     */
    private static final int SOURCE = Color.rgb(200, 80, 60);
    private MainView2 view;

    @Before
    public void setUp() {
        view = new MainView2(RuntimeEnvironment.getApplication(), null);
        // The GPU view is set up before the picture is handed over.
        view.initGpuView();
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // With one flat colour every pixel stands for the whole image, so reading (1,1) is enough.
        picture.eraseColor(SOURCE);
        view.setPictureImageBitmap(picture);
    }

    /** The pixel the editor shows now. */
    private int shown() {
        // Reaches the ImageView as the first child of the view's first child, so a change to
        // MainView2's layout breaks these casts.
        ImageView image = (ImageView) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
    }

    private static void assertNear(int expected, int actual) {
        // Each channel may differ by up to 2, which allows for rounding in the colour adjustments.
        assertEquals(Color.red(expected), Color.red(actual), 2);
        assertEquals(Color.green(expected), Color.green(actual), 2);
        assertEquals(Color.blue(expected), Color.blue(actual), 2);
    }

    private static int spread(int color) {
        // For the source this is 200 - 60 = 140, so contrast 90 must push it above 160 and
        // contrast 10 below 120.
        return Color.red(color) - Color.blue(color);
    }

    private static int sum(int color) {
        // For the source this is 340, so exposure 80 must lift it past 370 and exposure 20 drop it
        // under 310.
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }

    @Test
    public void slidersAreNeutralAtFiftyAndMoveTheirWayAwayFromIt() {
        view.setContrast(50);
        view.setSaturation(50);
        view.setExposure(50);
        assertNear(SOURCE, shown());

        view.setSaturation(0);
        int grey = shown();
        assertEquals(Color.red(grey), Color.green(grey), 2);
        assertEquals(Color.green(grey), Color.blue(grey), 2);
        // Each slider goes back to 50 before the next check, so only one slider differs from
        // neutral at a time.
        view.setSaturation(50);

        view.setContrast(90);
        assertTrue(spread(shown()) > spread(SOURCE) + 20);
        view.setContrast(10);
        assertTrue(spread(shown()) < spread(SOURCE) - 20);
        view.setContrast(50);

        view.setExposure(80);
        assertTrue(sum(shown()) > sum(SOURCE) + 30);
        view.setExposure(20);
        assertTrue(sum(shown()) < sum(SOURCE) - 30);
    }

    @Test
    public void pickingAFilterInTheBarFiltersThePictureAsItSays() {
        FilterBarView bar = new FilterBarView(RuntimeEnvironment.getApplication(), null);
        final WBRes[] picked = new WBRes[1];
        bar.setOnFilterBarViewListener(new FilterBarView.FilterChangeListener() {
            @Override
            public void onFilterChanged(WBRes resource, String path, int count, int position) {
                picked[0] = resource;
            }
        });
        ViewSelectorFilter selector = bar.findViewById(R.id.viewSelectorFilter);
        WBHorizontalListView list = selector.findViewById(R.id.horizontalListView2);
        int position = 0;
        // The loop has no bound, so it relies on the list holding an item whose filter type starts
        // with OLD_BK.
        while (!((BlendLayerParams) list.getAdapter().getItem(position)).getFilterType().startsWith("OLD_BK")) {
            position++;
        }
        // The click reaches the listener above, which stores the item's resource in picked.
        list.performItemClick(null, position, position);

        // A black-and-white filter: the picture turns grey.
        view.setFilter((BlendLayerParams) picked[0]);
        int grey = shown();
        assertEquals(Color.red(grey), Color.green(grey), 2);
        assertEquals(Color.green(grey), Color.blue(grey), 2);

        // The original (first item) leaves it as it is.
        list.performItemClick(null, 0, 0);
        view.setFilter((BlendLayerParams) picked[0]);
        assertNear(SOURCE, shown());
    }

    @Test
    public void closingTheFilterBarLeavesASmallPhotoToTheEditor() {
        // 100 px or less is too small to crop, so the bar's thumbnail is the photo itself.
        Bitmap photo = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // The bar is released right after it is built, so the test checks only that release leaves
        // the caller's bitmap usable.
        new FilterBarView(RuntimeEnvironment.getApplication(), photo).release();
        assertFalse(photo.isRecycled());
    }
}
