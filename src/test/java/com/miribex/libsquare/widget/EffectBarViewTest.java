package com.miribex.libsquare.widget;

import static org.junit.Assert.assertEquals;

import com.miribex.libsquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import blend.BlendLayerParams;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectBarViewTest {

    @Test
    public void aFilterPickedInTheEffectBarReachesItsListener() {
        EffectBarView bar = new EffectBarView(RuntimeEnvironment.getApplication());
        final WBRes[] picked = new WBRes[1];
        bar.setOnFilterBarViewListener(new FilterBarView.FilterBarListener() {
            @Override
            public void onFilterChanged(WBRes res, String name, int count, int position) {
                picked[0] = res;
            }
        });
        WBHorizontalListView list = bar.findViewById(R.id.horizontalListView2);
        list.performItemClick(null, 1, 1);
        assertEquals(GPUFilterType.SEASON_SPRING_GLORIOUS_BABY, ((BlendLayerParams) picked[0]).getParams());
    }
}
