/*
 * Walks the cut-out flow. Home's two-page catalogue is loaded from the local server. Tapping a
 * grid item either downloads an effect and opens the photo picker, or, for a marked item, shows
 * the rewarded-ad dialog. The file also covers the picker's routing and the mask screen's paint,
 * cut and move tools and its cached mask. Helpers open Home on a tab, lay views out at 1080 x
 * 1920, write solid blue 300 x 300 photos, draw a view into a bitmap and count opaque pixels. The
 * mask helper clears the session cache first, so paths from earlier screens do not carry over.
 */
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.HomeActivity;
import com.miribex.instabokeh.activity.SquarePicActivity;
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

import app.download.MaskCacheUtils;
import app.download.SessionCache;
import app.download.SharedBitmap;

/** The cut-out flow as the app joins it: Home's catalogue tab, the picker, the mask screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutFlowTest {
    @Before
    public void grantPhotos() {
        // The photo picker reads images, so the permission is granted to the application before
        // each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    // Home with the catalogue from the local server, laid out on the given tab; returns that tab's grid,
    // told apart from the other page by its item count.
    private static RecyclerView openTab(HomeActivity[] home, int tab, int items) {
        // Registered before Home is built, in the same way StartTest does.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.miribex.instabokeh.lifecycle-process");
        // home is a one-element array so the caller gets the activity back along with the grid.
        home[0] = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home[0].findViewById(R.id.view_pager);
        // The catalogue arrives asynchronously; the pager is usable once its adapter reports two
        // pages.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The tab is chosen before layout, so the pages laid out are the ones around that tab.
        pager.setCurrentItem(tab);
        layout(home[0]);
        // The top strip holds two entries from the local server's catalogue.
        assertEquals(2, ((RecyclerView) home[0].findViewById(R.id.recyclerview_top)).getAdapter().getItemCount());
        // For example, openTab(home, 1, 3) returns the page whose grid has three items, and
        // openTab(home, 0, 1) returns the one with a single item.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.recyclerview);
            if (grid.getAdapter().getItemCount() == items) {
                return grid;
            }
        }
        // No laid-out page has the expected count, so the catalogue differs from what the caller
        // assumed.
        throw new AssertionError("no page with " + items + " items");
    }

    private static void layout(Activity activity) {
        // Used for Home and the mask screen alike; the views get real sizes only after this.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void tappingAnEffectOnHomeDownloadsItAndOpensThePicker() {
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView grid = openTab(home, 1, 3);
        // Position 2 is the third effect on the tab-1 grid.
        View cell = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.root);
        // The cell is 3:4, so its height is 4/3 of its width within 1 px; a 300 px wide cell
        // should be 400 px tall.
        assertEquals(cell.getLayoutParams().width * 4 / 3f, cell.getLayoutParams().height, 1);    // its icon's 3:4
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img).performClick();

        // The download runs asynchronously. peek waits without consuming the intent, and get then
        // takes it.
        waitFor(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        Intent next = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(CutPhotoSelector.class.getName(), next.getComponent().getClassName());
        CutRes res = (CutRes) next.getSerializableExtra("effect_res");
        assertEquals("stuff01", res.getResName());
        // isContentExits returning true shows the effect's files were downloaded before the picker
        // opened.
        assertTrue(res.isContentExits(home[0]));
    }

    @Test
    public void aPickedPhotoOpensTheSquareEditorForTheEditRouteAndTheMaskScreenForAnEffect() {
        // photo.png is never written; only its uri is passed along and compared.
        Uri photo = Uri.fromFile(new File("photo.png"));
        // Route 0 carries selector type 33 and route 1 carries an empty CutRes. Each is paired by
        // index with the screen it should open.
        Intent[] routes = {new Intent().putExtra("is_selector_type", 33),
                new Intent().putExtra("effect_res", new CutRes())};
        String[] screens = {SquarePicActivity.class.getName(), AdjustMaskActivity.class.getName()};
        for (int i = 0; i < routes.length; i++) {
            CutPhotoSelector selector = Robolectric.buildActivity(CutPhotoSelector.class, routes[i]).setup().get();
            selector.onImageUriSelected(photo);
            Intent next = shadowOf(selector).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            assertEquals(photo, next.getParcelableExtra("uri"));
        }
    }

    @Test
    public void aMarkedItemWithoutTheRewardStaysLocked() {
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView grid = openTab(home, 0, 1);
        // The single item on tab 0 is the marked one that asks for a reward.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();

        assertEquals(View.VISIBLE, home[0].findViewById(R.id.view_videoad_dialog1).getVisibility());
        home[0].findViewById(R.id.btn_videoad_close1).performClick();
        // Advances the main looper by 3 s, so anything posted with a delay up to then runs before
        // the check that nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(home[0]).getNextStartedActivity());
        assertEquals(View.GONE, home[0].findViewById(R.id.view_videoad_dialog1).getVisibility());
    }

    @Test
    public void aWatchedRewardOpensThePickerAndTakesTheCoverOffHome() {
        // The fill is turned off again at the end of this test.
        RewardedAd.setTestFill(true);
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView grid = openTab(home, 0, 1);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        // Apply in the dialog plays the rewarded ad; the fill lets it pay out.
        home[0].findViewById(R.id.btn_apply).performClick();

        waitFor(() -> shadowOf(home[0]).peekNextStartedActivity() != null);
        assertEquals(CutPhotoSelector.class.getName(), shadowOf(home[0]).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home[0].findViewById(R.id.ly_videoprocess_view).getVisibility());   // the cover over Home
        RewardedAd.setTestFill(false);
    }

    // The mask screen on a blue photo, the session's earlier paths cleared as the effect screen leaves them.
    private static AdjustMaskActivity maskScreen(File photo) throws Exception {
        // Clears the paths left by earlier screens before the new mask screen starts.
        SessionCache.clearAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdjustMaskActivity.class);
        intent.putExtra("uri", Uri.fromFile(photo));
        AdjustMaskActivity mask = Robolectric.buildActivity(AdjustMaskActivity.class, intent).setup().get();
        // The OK button appears once the screen has loaded the photo, so the screen is ready when
        // it is visible.
        waitFor(() -> mask.findViewById(R.id.top_ok_container).getVisibility() == View.VISIBLE);
        layout(mask);
        return mask;
    }

    private static File photo(String name) throws Exception {
        // Written to the cache directory; a new name for each test keeps cached masks, which are
        // keyed by path, apart.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    private static Bitmap frame(View view) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        return frame;
    }

    /**
     * Samples every second pixel in each direction and counts those with alpha above 0. A 300 x
     * 300 mask gives at most 150 x 150 = 22500.
     */
    private static int opaque(Bitmap mask) {
        int n = 0;
        for (int y = 0; y < mask.getHeight(); y += 2) {
            for (int x = 0; x < mask.getWidth(); x += 2) {
                n += Color.alpha(mask.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void aPickedPhotoOpensTheMaskScreenInManualPaintingWithoutTheMaskServer() throws Exception {
        AdjustMaskActivity mask = maskScreen(photo("picked.png"));
        // With no mask server, the screen ends up with the add tool selected for manual painting.
        waitFor(() -> mask.findViewById(R.id.adjust_add_linear).isSelected());
        assertEquals(View.VISIBLE, mask.findViewById(R.id.manual_p).getVisibility());
        assertFalse(mask.isFinishing());
    }

    @Test
    public void theCutToolShowsOnlyThePaintedSubjectAndTheMoveToolShiftsItWithoutPainting() throws Exception {
        AdjustMaskActivity mask = maskScreen(photo("tools.png"));
        waitFor(() -> mask.findViewById(R.id.adjust_add_linear).isSelected());
        SplashContainerView container = mask.findViewById(R.id.adjust_color_splash_view);
        SplashView splash = mask.findViewById(R.id.splashView);
        // The stroke runs along the view's vertical midline.
        int y = splash.getHeight() / 2;
        // CutoutViewsTest.stroke paints along row y of the splash view.
        CutoutViewsTest.stroke(splash, y);
        int painted = opaque(container.getResultBitmap());
        assertTrue(painted > 0);
        // Before cutting, a point 60 px below the stroke is fully opaque because the whole photo
        // is drawn.
        assertEquals(255, Color.alpha(frame(splash).getPixel(150, y + 60)));   // the whole photo under the tint

        // The cut view draws only the painted part of the photo.
        mask.findViewById(R.id.adjust_splash_show_cut).performClick();
        Bitmap cut = frame(splash);
        // Off the stroke, the cut view is transparent, while the stroke itself shows the blue
        // photo.
        assertEquals(0, Color.alpha(cut.getPixel(150, y + 60)));
        assertEquals(Color.BLUE, cut.getPixel(150, y));

        mask.findViewById(R.id.adjust_splash_move_linear).performClick();
        CutoutViewsTest.stroke(splash, y + 60);                                // a drag 260 px to the right
        // The same opaque count shows the move drag did not paint into the mask.
        assertEquals(painted, opaque(container.getResultBitmap()));
        // The subject has moved to the right, so x 150 on the old row is now empty.
        assertEquals(0, Color.alpha(frame(splash).getPixel(150, y)));
    }

    @Test
    public void aCachedMaskForTheSamePhotoIsReusedWithoutPainting() throws Exception {
        File photo = photo("cached.png");
        Bitmap cached = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);    // its left half kept
        // A default Paint fills opaque black over x 0 to 150, the kept half.
        new Canvas(cached).drawRect(0, 0, 150, 300, new Paint());
        // The cache directory is created first so the mask file has a folder to be written into.
        new File(MaskCacheUtils.getCacheDir(RuntimeEnvironment.getApplication())).mkdirs();
        // The mask file path is derived from the photo's path, which is how the screen finds it
        // for the same photo.
        MaskCacheUtils.saveMaskBitmap(cached, new File(MaskCacheUtils.getMaskDataPath(RuntimeEnvironment.getApplication(), photo.getPath())));
        AdjustMaskActivity mask = maskScreen(photo);
        // With a cached mask the screen opens in cut view rather than with the add tool, so no
        // painting is needed.
        assertTrue(mask.findViewById(R.id.adjust_splash_show_cut).isSelected());
        assertFalse(mask.findViewById(R.id.adjust_add_linear).isSelected());

        // OK passes the cut result on to the effect screen through SharedBitmap.
        mask.findViewById(R.id.top_ok_container).performClick();
        assertEquals(EffecterActivity.class.getName(), shadowOf(mask).getNextStartedActivity().getComponent().getClassName());
        // x 50 lies in the kept left half and shows the blue photo; x 250 in the right half is
        // transparent.
        assertEquals(Color.BLUE, SharedBitmap.sharedBitmap.getPixel(50, 150));
        assertEquals(0, Color.alpha(SharedBitmap.sharedBitmap.getPixel(250, 150)));
    }
}
