/*
 * Exercises InterAdController's decisions on whether an interstitial may show at the save, back
 * and enter points, driven by the intad_config object inside ad_levelpart_info. The remote helper
 * wraps a JSON fragment into that key. The time of the last show is kept in PrefHelper under
 * intad_config, where the test rewrites it to step past the interval. The @After method empties
 * the key again.
 */
package com.miribex.instabokeh.levelpart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import prefs.PrefHelper;

@RunWith(RobolectricTestRunner.class)
public class InterAdControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps the given intad_config JSON in the outer object and stores it as the remote default,
     * so no fetch is needed.
     */
    private static void remote(String intadConfig) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_levelpart_info",
                "{\"intad_config\":" + intadConfig + "}"));
    }

    @After
    public void clearRemote() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_levelpart_info", ""));
    }

    @Test
    public void pointsFollowRatesFirstShowIntervalAndDailyCap() {
        remote("{\"SaveIn_Rate\":\"100\",\"BackIn_Rate\":\"0\",\"ENterIn_Rate\":\"100\",\"Allinter_user\":\"3\","
                + "\"Allinter_showtimes\":\"60\",\"Allinter_maxcount\":\"2\",\"AllInter_firstshow\":\"1\"}");
        InterAdController controller = new InterAdController(context);

        // With AllInter_firstshow set to 1, the user is not enabled before any save, and one
        // incrementSaveCount call is enough to enable them.
        assertFalse(controller.isInterstitialEnabled());
        controller.incrementSaveCount();
        assertTrue(controller.isInterstitialEnabled());
        // BackIn_Rate 0 blocks the back point, while the two rates of 100 allow enter and save.
        assertFalse(controller.shouldShowBack());
        assertTrue(controller.shouldShowEnter());
        assertTrue(controller.shouldShowSave());

        // A show recorded just now falls inside the 60-second Allinter_showtimes interval, so save
        // is refused even though the count is below the cap.
        controller.recordShowTime();
        controller.incrementTodayCount();
        assertFalse(controller.shouldShowSave());

        // Moving the last show 61 seconds back clears the interval. A second today count then
        // reaches Allinter_maxcount 2, so save is blocked by the daily cap.
        PrefHelper.put(context, "intad_config", "lastshowtime", String.valueOf(System.currentTimeMillis() - 61000));
        assertTrue(controller.shouldShowSave());
        controller.incrementTodayCount();
        assertFalse(controller.shouldShowSave());
    }

    @Test
    public void laterUsersOnlyOrNoConfigKeepsAFirstDayUserFree() {
        // With Allinter_user 2 and no first-show setting, a fresh controller allows neither a save
        // interstitial nor enabled status.
        remote("{\"SaveIn_Rate\":\"100\",\"Allinter_user\":\"2\",\"Allinter_maxcount\":\"5\"}");
        assertFalse(new InterAdController(context).shouldShowSave());
        assertFalse(new InterAdController(context).isInterstitialEnabled());

        // An empty key must also leave interstitials off.
        clearRemote();
        assertFalse(new InterAdController(context).isInterstitialEnabled());
    }
}
