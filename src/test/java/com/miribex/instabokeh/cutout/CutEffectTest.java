/*
 * Drives the cut-out flow end to end on Robolectric with native graphics, against the local server
 * application. The first test paints a stroke on the mask screen and checks that OK passes the
 * effect, the subject rect and a painted subject bitmap to the effect screen. The remaining tests
 * start the effect screen with a red subject placed in SharedBitmap. They load effects from the
 * server through CutEffectManager, tap items in the content list, and check the composed views and
 * the PNG that OK hands to ShareActivity. The count helper samples pixels so tests can compare how
 * much of a colour shows.
 */
package com.miribex.instabokeh.cutout;

import static app.ads3.RewardAdManagerTest.waitFor;
import static com.miribex.instabokeh.cutout.CutoutViewsTest.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.application.LocalServerApplication;
import com.miribex.instabokeh.cutout.util.CutoutPicRect;
import com.miribex.instabokeh.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Observer;

import app.download.CutEffectManager;
import app.download.MaskCacheUtils;
import app.download.SharedBitmap;

/** The cut-out flow past the mask: the mask screen's OK, the effect screen and its save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutEffectTest {

    /**
     * Writes a solid-colour PNG of the given size, used as a stand-alone photo, background or
     * chosen image.
     */
    private static void png(File file, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Lays the view tree out at an exact 1080x1920, so views have real sizes before touches, draws
     * and bounds checks read them.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * A CutRes with only its resource name set; the mask screen just passes it on to the next
     * screen.
     */
    private static CutRes stuff01() {
        CutRes res = new CutRes();
        res.setResName("stuff01");
        return res;
    }

    @Test
    public void okOnTheMaskScreenOpensTheEffectScreenWithThePaintedSubject() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "subject.png");
        png(photo, 300, 300, Color.BLUE);
        CutoutPicRect rect = new CutoutPicRect();
        rect.setLeft(10);
        rect.setTop(20);
        rect.setRight(200);
        rect.setBottom(250);
        // Creates the mask cache directory first, so saveRect has somewhere to write the subject
        // rect for this photo.
        new File(MaskCacheUtils.getCacheDir(RuntimeEnvironment.getApplication())).mkdirs();
        MaskCacheUtils.saveRect(RuntimeEnvironment.getApplication(), rect, photo.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdjustMaskActivity.class);
        intent.putExtra("uri", Uri.fromFile(photo));
        intent.putExtra("effect_res", stuff01());
        AdjustMaskActivity mask = Robolectric.buildActivity(AdjustMaskActivity.class, intent).setup().get();
        // Waits until the mask screen has selected this control before the test lays it out and
        // paints on it.
        waitFor(() -> mask.findViewById(R.id.adjust_add_linear).isSelected());
        layout(mask.getWindow().getDecorView());

        View splash = mask.findViewById(R.id.splashView);
        // The stroke runs horizontally through the centre of the splash view, from 200 px left to
        // 200 px right. Each move is followed by a draw, so every segment is rendered.
        float cx = splash.getWidth() / 2f;
        float cy = splash.getHeight() / 2f;
        Bitmap frame = Bitmap.createBitmap(splash.getWidth(), splash.getHeight(), Bitmap.Config.ARGB_8888);
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cx - 200, cy));
        for (float x = cx - 180; x <= cx + 200; x += 20) {
            splash.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, cy));
            splash.draw(new Canvas(frame));
        }
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cx + 200, cy));
        // OK on the mask screen is expected to start EffecterActivity and finish this screen.
        mask.findViewById(R.id.top_ok_container).performClick();

        Intent next = shadowOf(mask).getNextStartedActivity();
        assertEquals(EffecterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stuff01", ((CutRes) next.getSerializableExtra("effect_res")).getResName());
        CutoutPicRect sent = (CutoutPicRect) next.getSerializableExtra("person_rect");
        // Left 10 and bottom 250 are the values saved above, so the rect is passed on unchanged.
        assertEquals(10, sent.getLeft());
        assertEquals(250, sent.getBottom());
        Bitmap subject = SharedBitmap.sharedBitmap;
        assertNotNull(subject);
        // The subject must contain both painted blue photo pixels and cleared transparent ones.
        assertTrue(count(subject, Color.BLUE) > 0);
        assertTrue(count(subject, Color.TRANSPARENT) > 0);
        assertTrue(mask.isFinishing());
    }

    // The catalogue item as the app holds it, fetched from the local server.
    private static CutRes catalogued(String name) {
        // waits for this load's lists, which are cleared and refilled while it runs
        boolean[] loaded = {false};
        // The observer only sets a flag, and it is removed once the load has reported, so later
        // loads do not touch this array.
        Observer observer = (manager, arg) -> loaded[0] = true;
        CutEffectManager.getInstance().addObserver(observer);
        CutEffectManager.getInstance().loadOnlineEffects(RuntimeEnvironment.getApplication());
        waitFor(() -> loaded[0]);
        CutEffectManager.getInstance().deleteObserver(observer);
        CutRes[] found = new CutRes[1];
        // The material list is polled again after the notify, until an entry with the requested
        // name appears.
        waitFor(() -> {
            for (Object o : CutEffectManager.getInstance().getMaterials()) {
                if (name.equals(((CutRes) o).getResName())) {
                    found[0] = (CutRes) o;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEffectScreenComposesTheSubjectAndOkSavesAPngForShare() throws Exception {
        // stuff01 is taken from the catalogue rather than built locally, so getDataPath names the
        // folder where the screen reads its files.
        CutRes res = catalogued("stuff01");
        File data = new File(res.getDataPath());
        data.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(data, "config.json"))) {
            // The config sets the type to stuff_body, a background of bg.png and an output size of
            // 720x960, which the assertions on the saved PNG check.
            out.write(("{\"type\": \"stuff_body\", \"view\": \"{\\\"backPath\\\": \\\"\\\", \\\"bgPath\\\": \\\"bg.png\\\", "
                    + "\\\"type\\\": \\\"1\\\"}\", \"width\": 720, \"height\": 960}").getBytes("UTF-8"));
        }
        // The green background is only 30x40, so the saved 720x960 corner pixel shows it after
        // scaling.
        png(new File(data, "bg.png"), 30, 40, Color.GREEN);
        Bitmap subject = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        subject.eraseColor(Color.RED);
        // The effect screen takes its subject from this static field, so it must be set before the
        // activity is built.
        SharedBitmap.sharedBitmap = subject;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffecterActivity.class);
        intent.putExtra("effect_res", res);
        EffecterActivity effecter = Robolectric.buildActivity(EffecterActivity.class, intent).setup().get();
        layout(effecter.getWindow().getDecorView());

        ViewGroup container = effecter.findViewById(R.id.poster_mainView_container);
        assertTrue(container.getChildAt(0) instanceof StuffView);
        View stuff = container.getChildAt(0);
        assertTrue(stuff.getTop() >= 0 && stuff.getBottom() <= container.getHeight());   // the whole picture shows
        stuff.draw(new Canvas(Bitmap.createBitmap(stuff.getWidth(), stuff.getHeight(), Bitmap.Config.ARGB_8888)));
        Bitmap out = okAndSaved(effecter);
        assertEquals(720, out.getWidth());
        assertEquals(960, out.getHeight());
        assertEquals(Color.GREEN, out.getPixel(10, 10));
        // 360 is the horizontal centre of the 720-wide output and 900 is near its bottom, where
        // the subject must cover the background.
        assertNotEquals(Color.GREEN, out.getPixel(360, 900));   // the subject, fitted at the bottom centre
    }

    // OK on the effect screen: the PNG it saves and hands to ShareActivity.
    private static Bitmap okAndSaved(EffecterActivity effecter) throws Exception {
        effecter.findViewById(R.id.top_ok_container).performClick();
        // The started activity is polled because it may appear only after the save has finished.
        waitFor(() -> shadowOf(effecter).peekNextStartedActivity() != null);
        Intent next = shadowOf(effecter).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The image is read back through the content resolver from the uri that ShareActivity
        // receives, so the check covers the file that was actually saved.
        try (InputStream in = effecter.getContentResolver().openInputStream(next.getParcelableExtra("uri"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    // The effect screen with a red subject, its effect fetched from the local server by a tap on its item.
    private static EffecterActivity effectScreen(String name) {
        CutRes res = catalogued(name);
        Bitmap subject = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        subject.eraseColor(Color.RED);
        SharedBitmap.sharedBitmap = subject;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffecterActivity.class);
        intent.putExtra("effect_res", res);
        EffecterActivity effecter = Robolectric.buildActivity(EffecterActivity.class, intent).setup().get();
        layout(effecter.getWindow().getDecorView());
        RecyclerView list = effecter.findViewById(R.id.poster_content_list);
        // The test takes the material's list position as its index in the manager's materials plus
        // 2; position 1 is the own-background item used further below.
        int position = CutEffectManager.getInstance().indexOfMaterial(res) + 2;
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img).performClick();
        ViewGroup container = effecter.findViewById(R.id.poster_mainView_container);
        // Tapping an item fills the container asynchronously, so the test waits for a child and
        // then lays the tree out again to size it.
        waitFor(() -> container.getChildCount() > 0);
        layout(effecter.getWindow().getDecorView());
        return effecter;
    }

    private static View shown(EffecterActivity effecter) {
        View view = ((ViewGroup) effecter.findViewById(R.id.poster_mainView_container)).getChildAt(0);
        // Draws the shown view once into a throwaway bitmap, so it has rendered before getBitmap
        // or the saved output is checked.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return view;
    }

    @Test
    public void pasteShowsTheSubjectOverItsImagesAndTwoFingersScaleIt() throws Exception {
        View poster = shown(effectScreen("poster01"));
        assertTrue(poster instanceof PosterView);
        Bitmap out = ((PosterView) poster).getBitmap(720);
        // The expected colour of this effect's background image, compared exactly below.
        int bg = Color.rgb(0x28, 0x3c, 0x78);
        assertEquals(Color.WHITE, out.getPixel(360, 20));             // frame
        assertEquals(bg, out.getPixel(360, 100));                     // background above the subject
        assertEquals(Color.RED, out.getPixel(360, 500));              // subject inside the mask
        // Column 60 lies outside the mask, so the subject is greyed there: red equals blue, and
        // the level stays below 100.
        int grey = out.getPixel(60, 500);                             // subject outside the mask, greyed
        assertEquals(Color.red(grey), Color.blue(grey));
        assertTrue(Color.red(grey) < 100);

        float x = poster.getWidth() / 2f;
        float y = poster.getHeight() * 0.6f;
        poster.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x - 10, y));
        // The second finger goes down with pointer index 1 packed into the action bits. The two
        // fingers start 20 px apart, 10 px either side of a point 60% down the view.
        poster.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 10, y, x + 10, y));
        // The fingers move to 60 px apart, three times the start distance, which should scale the
        // subject up.
        poster.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x - 30, y, x + 30, y));
        Bitmap scaled = ((PosterView) poster).getBitmap(720);
        assertNotEquals(bg, scaled.getPixel(360, 100));
        // A larger subject covers more of the background, so the sampled background count drops
        // and row 100 is no longer background.
        assertTrue(count(scaled, bg) < count(out, bg));
    }

    @Test
    public void foreBackFilterGreysTheSubjectOverItsBackground() throws Exception {
        View view = shown(effectScreen("grey01"));
        assertTrue(view instanceof BFWithFilterView);
        Bitmap out = ((BFWithFilterView) view).getBitmap(720);
        // The corner keeps the effect's background colour, while the centre shows the subject in
        // grey: all three channels are equal and below 100.
        assertEquals(Color.rgb(0x1e, 0x96, 0x5a), out.getPixel(10, 10));
        int subject = out.getPixel(360, 480);
        assertEquals(Color.red(subject), Color.green(subject));
        assertEquals(Color.red(subject), Color.blue(subject));
        assertTrue(Color.red(subject) < 100);
    }

    @Test
    public void filterTypeTenKeepsTheSubjectOnlyUnderItsForeground() throws Exception {
        EffecterActivity effecter = effectScreen("grey01");
        View view = shown(effecter);
        File dir = new File(((CutRes) effecter.getIntent().getSerializableExtra("effect_res")).getDataPath());
        Bitmap fore = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        // The 2x1 image stretches over the view: the left half is blue at alpha 0x80 and the right
        // half stays fully transparent.
        fore.setPixel(0, 0, Color.argb(0x80, 0, 0, 0xff));    // the left half half-clear blue, the right half clear
        try (FileOutputStream out = new FileOutputStream(new File(dir, "fore.png"))) {
            fore.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((BFWithFilterView) view).save(dir.getAbsolutePath(), "{\"f_type\": \"10\", \"w_percent\": \"0.8\", "
                + "\"backPath\": \"bg.png\", \"forePath\": \"fore.png\", \"g_color\": []}");
        // The view is saved again with filter type 10 and fore.png as its foreground, and then
        // rendered at width 720.
        Bitmap out = ((BFWithFilterView) view).getBitmap(720);
        // x = 600 falls in the clear right half of the foreground, so only the background shows; x
        // = 120 falls in the left half, so the subject's red shows through.
        assertEquals(Color.rgb(0x1e, 0x96, 0x5a), out.getPixel(600, 480));   // no subject beside the foreground
        assertTrue(Color.red(out.getPixel(120, 480)) > 0x30);                 // the subject under it
    }

    @Test
    public void theOwnBackgroundItemPutsAPickedPhotoBehindTheSubjectInTheSavedPng() throws Exception {
        EffecterActivity effecter = effectScreen("stuff01");
        RecyclerView list = effecter.findViewById(R.id.poster_content_list);
        // Position 1 is the own-background item; tapping it starts CutPhotoSelector for a result.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        waitFor(() -> shadowOf(effecter).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(effecter).getNextStartedActivityForResult();
        // The request code and MODE extra are the values this flow uses, and receiveResult below
        // replays them.
        assertEquals(5170, picker.requestCode);
        assertEquals(CutPhotoSelector.class.getName(), shadowOf(effecter).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.intent.getBooleanExtra("MODE", false));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own_bg.png");
        png(photo, 300, 400, Color.YELLOW);
        CutPhotoSelector selector = Robolectric.buildActivity(CutPhotoSelector.class, picker.intent).setup().get();
        // Picking the yellow photo must finish the selector with a result, which is then delivered
        // back to the effect screen.
        selector.onImageUriSelected(Uri.fromFile(photo));
        assertTrue(selector.isFinishing());
        shadowOf(effecter).receiveResult(picker.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        ViewGroup container = effecter.findViewById(R.id.poster_mainView_container);
        // The picked background replaces the shown view with a BFWithFilterView, so the test waits
        // for it and lays the tree out again.
        waitFor(() -> container.getChildAt(0) instanceof BFWithFilterView);
        layout(effecter.getWindow().getDecorView());
        shown(effecter);

        Bitmap out = okAndSaved(effecter);
        // The saved PNG has the yellow photo in its corner and the red subject at its centre.
        assertEquals(Color.YELLOW, out.getPixel(10, 10));
        assertEquals(Color.RED, out.getPixel(360, 480));
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        // Only every fourth pixel in each direction is sampled, so the result is about one
        // sixteenth of the true count; it is used only to compare bitmaps of the same size.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }
}
