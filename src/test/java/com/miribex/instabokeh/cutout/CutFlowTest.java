package com.miribex.instabokeh.cutout;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.HomeActivity;
import com.miribex.instabokeh.application.LocalServerApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The cut-out flow as the app joins it: Home's catalogue tab, the picker, the mask screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutFlowTest {
    @Before
    public void grantPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    // Home with the catalogue from the local server, laid out on the given tab; returns that tab's grid,
    // told apart from the other page by its item count.
    private static RecyclerView openTab(HomeActivity[] home, int tab, int items) {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.miribex.instabokeh.lifecycle-process");
        home[0] = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home[0].findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(tab);
        layout(home[0]);
        assertEquals(2, ((RecyclerView) home[0].findViewById(R.id.recyclerview_top)).getAdapter().getItemCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.recyclerview);
            if (grid.getAdapter().getItemCount() == items) {
                return grid;
            }
        }
        throw new AssertionError("no page with " + items + " items");
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void tappingAnEffectOnHomeDownloadsItAndOpensThePicker() {
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView grid = openTab(home, 1, 3);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img).performClick();

        waitFor(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        Intent next = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(CutPhotoSelector.class.getName(), next.getComponent().getClassName());
        CutRes res = (CutRes) next.getSerializableExtra("effect_res");
        assertEquals("stuff01", res.getResName());
        assertTrue(res.isContentExits(home[0]));
    }

    @Test
    public void aMarkedItemWithoutTheRewardStaysLocked() {
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView grid = openTab(home, 0, 1);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();

        assertEquals(View.VISIBLE, home[0].findViewById(R.id.view_videoad_dialog1).getVisibility());
        home[0].findViewById(R.id.btn_videoad_close1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(home[0]).getNextStartedActivity());
        assertEquals(View.GONE, home[0].findViewById(R.id.view_videoad_dialog1).getVisibility());
    }

    @Test
    public void aPickedPhotoOpensTheMaskScreenInManualPaintingWithoutTheMaskServer() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdjustMaskActivity.class);
        intent.putExtra("uri", Uri.fromFile(photo));
        AdjustMaskActivity mask = Robolectric.buildActivity(AdjustMaskActivity.class, intent).setup().get();

        waitFor(() -> mask.findViewById(R.id.adjust_add_linear).isSelected());
        assertTrue(mask.findViewById(R.id.adjust_add_linear).isSelected());
        assertEquals(View.VISIBLE, mask.findViewById(R.id.manual_p).getVisibility());
        assertEquals(View.VISIBLE, mask.findViewById(R.id.top_ok_container).getVisibility());
        assertFalse(mask.isFinishing());
    }
}
