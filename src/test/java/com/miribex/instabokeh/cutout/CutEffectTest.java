package com.miribex.instabokeh.cutout;

import static app.ads3.RewardAdManagerTest.waitFor;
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.download.CutEffectManager;
import app.download.MaskCacheUtils;
import app.download.SharedBitmap;

/** The cut-out flow past the mask: the mask screen's OK, the effect screen and its save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutEffectTest {

    private static void png(File file, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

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
        new File(MaskCacheUtils.getCacheDir(RuntimeEnvironment.getApplication())).mkdirs();
        MaskCacheUtils.saveRect(RuntimeEnvironment.getApplication(), rect, photo.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdjustMaskActivity.class);
        intent.putExtra("uri", Uri.fromFile(photo));
        intent.putExtra("effect_res", stuff01());
        AdjustMaskActivity mask = Robolectric.buildActivity(AdjustMaskActivity.class, intent).setup().get();
        waitFor(() -> mask.findViewById(R.id.adjust_add_linear).isSelected());
        layout(mask.getWindow().getDecorView());

        View splash = mask.findViewById(R.id.splashView);
        float cx = splash.getWidth() / 2f;
        float cy = splash.getHeight() / 2f;
        Bitmap frame = Bitmap.createBitmap(splash.getWidth(), splash.getHeight(), Bitmap.Config.ARGB_8888);
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cx - 200, cy));
        for (float x = cx - 180; x <= cx + 200; x += 20) {
            splash.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, cy));
            splash.draw(new Canvas(frame));
        }
        splash.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cx + 200, cy));
        mask.findViewById(R.id.top_ok_container).performClick();

        Intent next = shadowOf(mask).getNextStartedActivity();
        assertEquals(EffecterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stuff01", ((CutRes) next.getSerializableExtra("effect_res")).getResName());
        CutoutPicRect sent = (CutoutPicRect) next.getSerializableExtra("person_rect");
        assertEquals(10, sent.getLeft());
        assertEquals(250, sent.getBottom());
        Bitmap subject = SharedBitmap.sharedBitmap;
        assertNotNull(subject);
        assertTrue(count(subject, Color.BLUE) > 0);
        assertTrue(count(subject, Color.TRANSPARENT) > 0);
        assertTrue(mask.isFinishing());
    }

    // The catalogue item as the app holds it, fetched from the local server.
    private static CutRes catalogued(String name) {
        CutEffectManager.getInstance().loadOnlineEffects(RuntimeEnvironment.getApplication());
        CutRes[] found = new CutRes[1];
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
    public void theEffectScreenComposesTheSubjectAndOkSavesAPngForShare() throws Exception {
        CutRes res = catalogued("stuff01");
        File data = new File(res.getDataPath());
        data.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(data, "config.json"))) {
            out.write(("{\"type\": \"stuff_body\", \"view\": \"{\\\"backPath\\\": \\\"\\\", \\\"bgPath\\\": \\\"bg.png\\\", "
                    + "\\\"type\\\": \\\"1\\\"}\", \"width\": 720, \"height\": 960}").getBytes("UTF-8"));
        }
        png(new File(data, "bg.png"), 30, 40, Color.GREEN);
        Bitmap subject = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        subject.eraseColor(Color.RED);
        SharedBitmap.sharedBitmap = subject;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffecterActivity.class);
        intent.putExtra("effect_res", res);
        EffecterActivity effecter = Robolectric.buildActivity(EffecterActivity.class, intent).setup().get();
        layout(effecter.getWindow().getDecorView());

        ViewGroup container = effecter.findViewById(R.id.poster_mainView_container);
        assertTrue(container.getChildAt(0) instanceof StuffView);
        View stuff = container.getChildAt(0);
        stuff.draw(new Canvas(Bitmap.createBitmap(stuff.getWidth(), stuff.getHeight(), Bitmap.Config.ARGB_8888)));
        effecter.findViewById(R.id.top_ok_container).performClick();

        waitFor(() -> shadowOf(effecter).peekNextStartedActivity() != null);
        Intent next = shadowOf(effecter).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Uri saved = next.getParcelableExtra("uri");
        Bitmap out;
        try (InputStream in = effecter.getContentResolver().openInputStream(saved)) {
            out = BitmapFactory.decodeStream(in);
        }
        assertEquals(720, out.getWidth());
        assertEquals(960, out.getHeight());
        assertEquals(Color.GREEN, out.getPixel(10, 10));
        assertNotEquals(Color.GREEN, out.getPixel(360, 900));   // the subject, fitted at the bottom centre
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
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
