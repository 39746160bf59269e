/*
 * Robolectric tests of RateManager.tryShowRate, which is called once per save and returns true
 * when it shows a dialog. They cover when the prompt starts and how often it repeats, and the
 * user-group and missing-config gates. They also check what a low and a high rating start, and
 * that a given rating silences the prompt even after the singletons are rebuilt.
 */
package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.miribex.instabokeh.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ratedialog.RateAskDialog;
import ratedialog.RateDialog;
import ratestore.RateConfig;
import ratestore.RateStore;

@RunWith(RobolectricTestRunner.class)
public class RateManagerTest {
    private Activity activity;
    private RateManager manager;

    @Before
    public void setUp() throws Exception {
        // both singletons keep the first test's context
        for (Class<?> type : new Class<?>[]{RateManager.class, RateStore.class}) {
            // The field is looked up by name, so renaming instance in either class breaks every
            // test here.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = RateManager.getInstance(activity);
    }

    /**
     * Fixes rate 100, user group 3 and the live5 style; the tests vary the ask switch, the first
     * prompting save and the show cap.
     */
    private static RateConfig config(String askSwitch, String firstSave, long maxTimes) {
        RateConfig config = new RateConfig();
        config.setRate(100);
        config.setUser(3);
        config.setAskSwitch(askSwitch);
        config.setShowTime(firstSave);
        config.setMaxTimes(maxTimes);
        config.setStyleShow("live5");
        return config;
    }

    private boolean save(RateConfig config) {
        // Stands for one save; true means a prompt dialog was shown.
        return manager.tryShowRate(config, activity, "InstaBokeh", "mailto:feedback@app.example");
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void promptShowsFromTheConfiguredSaveAtMostMaxTimes() {
        RateConfig config = config("off", "3", 2);

        // With showTime 3 and maxTimes 2, saves one and two stay silent, saves three and four
        // prompt, and save five finds the cap used.
        assertFalse(save(config));
        assertFalse(save(config));
        assertTrue(save(config));
        assertTrue(shownDialog() instanceof RateDialog);
        shownDialog().dismiss();
        assertTrue(save(config));
        assertFalse(save(config));
    }

    @Test
    public void userGroupAndMissingRemoteConfigGate() {
        // With no remote value loaded, the config from loadRateConfig does not prompt.
        assertFalse(save(RateManager.loadRateConfig()));

        RateConfig returning = config("off", "0", 5);
        returning.setUser(2);
        // Group 2 is refused after one recordRateAction and allowed after a second.
        manager.recordRateAction();
        assertFalse(save(returning));
        manager.recordRateAction();
        assertTrue(save(returning));
    }

    @Test
    public void ratingIsRememberedAndThePromptNeverShowsAgain() throws Exception {
        assertTrue(save(config("off", "1", 5)));
        Dialog rate = shownDialog();

        // Two stars show the emoji and the text used for ratings of one to three.
        rate.findViewById(R.id.iv_star_2).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.image_emoji).getVisibility());
        assertEquals(activity.getString(com.miribex.face.rate.R.string.lib2_face_rate_rate_star1_2_3_title),
                ((TextView) rate.findViewById(R.id.rate_desc)).getText().toString());
        rate.findViewById(R.id.btn_rate).performClick();

        // A low rating sends the given mailto address through ACTION_SENDTO and closes the dialog.
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@app.example", feedback.getDataString());
        assertFalse(rate.isShowing());
        assertFalse(save(config("off", "1", 5)));
        // Calling setUp again drops both singletons, so the refusal must come from stored state,
        // not from memory.
        setUp();
        assertFalse(save(config("off", "1", 5)));
    }

    @Test
    public void askSwitchOnShowsTheAskDialogThenTheRating() {
        assertTrue(save(config("on", "1", 5)));
        Dialog ask = shownDialog();
        assertTrue(ask instanceof RateAskDialog);

        // Accepting the ask dialog closes it and opens the rating dialog.
        ask.findViewById(R.id.btn_positive).performClick();
        assertFalse(ask.isShowing());
        Dialog rate = shownDialog();
        assertTrue(rate instanceof RateDialog);
        rate.findViewById(R.id.iv_star_5).performClick();
        rate.findViewById(R.id.btn_rate).performClick();

        // Five stars open this app's store page through a market URL.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }
}
