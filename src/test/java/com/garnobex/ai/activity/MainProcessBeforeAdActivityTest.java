/*
 * Checks the process-before-ad enhance screen against the local material server. GO shows a
 * native-ad processing panel, then the result, whose bitmap is 80 wide against the 40 px source;
 * pressing compare shows the original only while it is held. A second test walks three failures in
 * order on one activity: no mobile network, server status 1006 and status 500. Each failure shows
 * its own tip and sets the GO label. MaterialServer.aiStatus is static state that selects the
 * server's answer, so tearDown puts it back. enhanceIntent is shared with
 * MainAdBeforeProcessActivityTest.
 */
package com.garnobex.ai.activity;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.view.AIViewConfig;
import com.garnobex.ai.view.ViewAINativeAdProcessing;
import com.garnobex.ai.view.ViewAIResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import materialserver.LocalServer;
import materialserver.MaterialServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainProcessBeforeAdActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();
    private MainProcessBeforeAdActivity activity;

    @Before
    public void setUp() throws IOException {
        Intent intent = enhanceIntent(MainProcessBeforeAdActivity.class);
        // Each test gets a fresh activity, and setUp returns only after the GO button has been
        // inflated.
        activity = Robolectric.buildActivity(MainProcessBeforeAdActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_enhance_watch_ad) != null);
    }

    /** A grey photo and the super-resolution material, as the AI list hands them to a screen. */
    static Intent enhanceIntent(Class<?> screen) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // The 40 px width is the figure the tests compare against: the source view shows 40 and
        // the processed result shows 80.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        File file = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The photo is written to the cache directory, and the screen reads it back through
            // the "uri" extra.
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        AIEffectBeanMaterial material = new AIEffectBeanMaterial();
        material.setName("Enhance");
        material.setGroup_name("Enhance");
        // "sr" is the ai type the enhance flow uses; the name and group only label the material.
        material.setAi_type("sr");
        return new Intent(app, screen).putExtra("uri", Uri.fromFile(file)).putExtra("ai_material", material);
    }

    @After
    public void tearDown() {
        // aiStatus is static, so a status set by one test would carry into the next one. Restoring
        // 200 puts later tests back on the success path.
        MaterialServer.aiStatus = 200;
    }

    @Test
    public void goProcessesThePhotoAndCompareShowsTheOriginalWhileHeld() {
        ImageView shown = activity.findViewById(R.id.enhance_src_or_result_bitmap);
        assertEquals("GO", go().getText().toString());
        // Before processing, the source view holds the decoded 40 px photo.
        assertEquals(40, bitmapOf(activity.findViewById(R.id.enhance_user_srcbitmap)).getWidth());

        go().performClick();
        // The processing panel is found by climbing from its fl_native child. It is visible right
        // after the click, before the server has answered.
        View processing = ancestor(activity.findViewById(R.id.fl_native), ViewAINativeAdProcessing.class);
        assertEquals(View.VISIBLE, processing.getVisibility());
        View result = ancestor(shown, ViewAIResult.class);
        waitFor(() -> result.getVisibility() == View.VISIBLE);

        // Once the result is shown, the processing panel is GONE, not merely hidden. The 80 px
        // width proves the shown bitmap is the processed one, since the original is 40.
        assertEquals(View.GONE, processing.getVisibility());
        assertEquals(80, bitmapOf(shown).getWidth());
        View compare = activity.findViewById(R.id.btn_compare);
        // ACTION_DOWN swaps the original (40 wide) into the same ImageView, and ACTION_UP puts the
        // result (80 wide) back.
        compare.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals(40, bitmapOf(shown).getWidth());
        compare.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(80, bitmapOf(shown).getWidth());
    }

    @Test
    public void offlineAnUnsuitablePhotoAndABusyServerEachShowTheirTip() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real mobile NetworkInfo is kept so it can be restored before the server cases.
        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A disconnected mobile network makes the click fail at once with no_network_tip, without
        // a request. The label stays GO.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        go().performClick();
        assertEquals(activity.getString(R.string.no_network_tip),
                ((TextView) activity.findViewById(R.id.picshow_txt_error)).getText().toString());
        assertEquals("GO", go().getText().toString());

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Status 1006 makes the screen show the photo-reselect tips rather than an error text.
        MaterialServer.aiStatus = 1006;
        clickAfterDebounce();
        View reselect = activity.findViewById(R.id.photpselector_tips);
        waitFor(() -> reselect.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, reselect.getVisibility());

        // Status 500 leads to server_busy_tip and turns the GO label into "Retry".
        MaterialServer.aiStatus = 500;
        clickAfterDebounce();
        TextView tip = activity.findViewById(R.id.txt_error_content);
        waitFor(() -> tip.getText().toString().equals(activity.getString(R.string.server_busy_tip)));
        assertEquals(activity.getString(R.string.server_busy_tip), tip.getText().toString());
        assertEquals("Retry", go().getText().toString());
    }

    private Button go() {
        return activity.findViewById(R.id.btn_enhance_watch_ad);
    }

    private void clickAfterDebounce() {
        // Advances the main looper clock by VIEW_CLICK_INTERNAL milliseconds before clicking, so
        // each retry lands a full interval after the previous click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AIViewConfig.VIEW_CLICK_INTERNAL));
        go().performClick();
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static MotionEvent touch(int action) {
        // A single-pointer event at (10, 10) with zero down and event times. Only its action
        // changes between press and release.
        return MotionEvent.obtain(0, 0, action, 10, 10, 0);
    }

    /**
     * Climbs parents until one matches type. A view with no such ancestor ends in a
     * NullPointerException.
     */
    private static View ancestor(View view, Class<?> type) {
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
