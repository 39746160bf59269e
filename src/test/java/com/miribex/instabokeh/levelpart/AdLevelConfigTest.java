/*
 * Checks how ad placements are resolved from the Firebase Remote Config key ad_levelpart_info. An
 * empty value gives one set of item lists, timings and counts. A JSON value replaces them, and its
 * group rates decide which item list WeightedAdGroup returns. Each test sets the key with
 * setDefaultsAsync, and the @After method resets it to an empty string, so one test's JSON never
 * reaches the next.
 */
package com.miribex.instabokeh.levelpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLevelConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearRemote() {
        // An in-app default is set instead of a fetched value, so the key's content is fixed by
        // the test alone.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_levelpart_info", ""));
    }

    @Test
    public void anEmptyRemoteValueFallsBackToTheBundledConfig() {
        // Called at the start as well as after each test, so this test does not depend on which
        // test ran before it.
        clearRemote();
        List items = WeightedAdGroup.forPlacement(context, "editor_banner").pickRandomItems();

        assertEquals(2, AdLevelConfig.configSource);
        assertEquals(3, items.size());
        WeightedAdGroup.AdItem first = (WeightedAdGroup.AdItem) items.get(0);
        assertEquals("admob", first.getUnitId());
        assertEquals("YOUR_ADMOB_BANNER_UNIT_ID_1", first.getName());
        // A placement with no item list yields null rather than an empty list.
        assertNull(WeightedAdGroup.forPlacement(context, "base_appopenad").pickRandomItems());
        assertEquals(45, AdLevelConfig.getOvertime(context, "admob_appopen"));
        assertEquals(6, AdLevelConfig.getAppOpenAdConfigInt("appopenad_maxcount"));
    }

    @Test
    public void aRemoteValueWinsAndAZeroWeightGroupIsNeverPicked() {
        // group1 has rate 0 and group2 rate 100, so every pick must be group2's levels in order:
        // applovin with name first, then admob.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_levelpart_info",
                "{\"base_intad\":{\"group_count\":\"2\","
                        + "\"group1\":{\"group_rate\":\"0\",\"level_count\":\"1\",\"level1\":\"admob,never\"},"
                        + "\"group2\":{\"group_rate\":\"100\",\"level_count\":\"2\",\"level1\":\"applovin,first\",\"level2\":\"admob,second\"}}}"));

        // Twenty draws make it very unlikely that a pick which could ever land on the zero-rate
        // group would still pass every time.
        for (int i = 0; i < 20; i++) {
            List items = WeightedAdGroup.forPlacement(context, "base_intad").pickRandomItems();
            assertEquals("first", ((WeightedAdGroup.AdItem) items.get(0)).getName());
            assertEquals("admob", ((WeightedAdGroup.AdItem) items.get(1)).getUnitId());
        }
        assertEquals(1, AdLevelConfig.configSource);
        // The JSON names no admob_appopen timing, yet the expected value is 35 here against 45
        // with the empty key.
        assertEquals(35, AdLevelConfig.getOvertime(context, "admob_appopen"));
    }
}
