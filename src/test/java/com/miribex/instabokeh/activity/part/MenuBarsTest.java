/*
 * Checks four menu bars against their views on Robolectric by driving real child widgets, found by
 * id, and recording what each bar's listener receives. The adjust and opacity tests set seek bars
 * and compare reported values, including how values are clamped and mapped to a range. The edit
 * and crop test clicks the same four ids on both bars. The layer test feeds a BorderCatalog to the
 * bar's list, taps an item, then clears the list. All callbacks append to one shared list, and
 * each test asserts on its contents.
 */
package com.miribex.instabokeh.activity.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.SeekBar;

import com.miribex.instabokeh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.sysresource.resource.WBRes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.catalog.BorderCatalog;
import listener.AdjustChangeListener;
import listener.EditChangeListener;

@RunWith(RobolectricTestRunner.class)
public class MenuBarsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void adjustBarReportsEachSliderUnderItsOwnName() {
        Bar_BMenu_Adjust bar = new Bar_BMenu_Adjust(context, null);
        // Arguments go to contrast, saturation and exposure in that order, as the following
        // assertion reads them back.
        bar.setAdjustProgress(50, 30, 70);
        SeekBar contrast = (SeekBar) bar.findViewById(R.id.seekbar_contrast);
        SeekBar saturation = (SeekBar) bar.findViewById(R.id.seekbar_saturation);
        SeekBar exposure = (SeekBar) bar.findViewById(R.id.seekbar_exposure);
        assertEquals(Arrays.asList(50, 30, 70), Arrays.asList(contrast.getProgress(), saturation.getProgress(), exposure.getProgress()));

        // The listener is attached only after the presets, so calls holds just the three changes
        // made below.
        bar.setOnAdjustChangeListener(new AdjustChangeListener() {
            @Override
            public void onSaturationChanged(int progress) {
                calls.add("saturation " + progress);
            }

            @Override
            public void onExposureChanged(int progress) {
                calls.add("exposure " + progress);
            }

            @Override
            public void onContrastChanged(int progress) {
                calls.add("contrast " + progress);
            }
        });
        contrast.setProgress(100);
        saturation.setProgress(0);
        // SeekBar clamps progress to its max, so 150 is reported as 100, as the expected list
        // shows.
        exposure.setProgress(150);
        assertEquals(Arrays.asList("contrast 100", "saturation 0", "exposure 100"), calls);
    }

    @Test
    public void editAndCropBarsTellTheButtonPressed() {
        Bar_BMenu_Edit edit = new Bar_BMenu_Edit(context, null);
        edit.setOnChangeListener(new EditChangeListener() {
            @Override
            public void onRotateClockwise() {
                calls.add("cw");
            }

            @Override
            public void onRotateCounterClockwise() {
                calls.add("ccw");
            }

            @Override
            public void onFlipVertical() {
                calls.add("v");
            }

            @Override
            public void onFlipHorizontal() {
                calls.add("h");
            }
        });
        Bar_AMenu_Crop crop = new Bar_AMenu_Crop(context, null);
        crop.setOnEditModeSelectedListener(new Bar_AMenu_Crop.ModeSelectedListener() {
            @Override
            public void onModeSelected(int mode) {
                calls.add("mode " + mode);
            }
        });
        // Each id is clicked on the edit bar and then on the crop bar, so the entries alternate:
        // rotate right gives "cw" then mode 1, and flip horizontal gives "h" then mode 3.
        for (int id : new int[]{R.id.img_rotate_right, R.id.img_rotate_left, R.id.img_fliph, R.id.img_flipv}) {
            edit.findViewById(id).performClick();
            crop.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("cw", "mode 1", "ccw", "mode 2", "h", "mode 3", "v", "mode 4"), calls);
    }

    @Test
    public void opacityBarRunsOverTheGivenRange() {
        Bar_BMenu_Opacity bar = new Bar_BMenu_Opacity(context, null);
        // A value of 128 in the range 0..255 is shown as a percentage: 128 * 100 / 255 ≈ 50.2,
        // which the bar shows as 50.
        bar.setTransparent(128, 0, 255);
        SeekBar seekBar = (SeekBar) bar.findViewById(R.id.trans_bar);
        assertEquals(50, seekBar.getProgress());

        final int[] value = {-1};
        bar.setOnChangeListener(v -> value[0] = v);
        // Progress 100 maps back to the top of the range, 255, and progress 0 maps to the bottom,
        // 0.
        seekBar.setProgress(100);
        assertEquals(255, value[0]);
        seekBar.setProgress(0);
        assertEquals(0, value[0]);
        // Setting a new range also fires the listener: 50 in the range 0..100 is reported as 50.
        bar.setTransparent(50, 0, 100);    // a new range reports on it
        assertEquals(50, value[0]);
    }

    @Test
    public void layerBarHandsOnTheTappedLightAndLetsGo() {
        BorderCatalog lights = new BorderCatalog(context);
        Bar_BMenu_Layer bar = new Bar_BMenu_Layer(context, null);
        bar.setListAdapter(lights);
        final WBRes[] picked = new WBRes[1];
        bar.setOnLightItemsClickedListener(res -> picked[0] = res);
        assertEquals(lights.getCount(), bar.listView.getAdapter().getCount());

        // Position 2 with row id 2; the listener must receive the same resource object the catalog
        // holds at that index.
        bar.listView.performItemClick(null, 2, 2);
        assertSame(lights.getRes(2), picked[0]);

        // cancelAll detaches the adapter from the list view.
        bar.cancelAll();
        assertNull(bar.listView.getAdapter());
    }
}
