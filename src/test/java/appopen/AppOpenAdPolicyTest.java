/*
 * Robolectric tests of AppOpenAdPolicy's gates and of AppOpenAdManager's loading, run in
 * LocalServerApplication so the app's own start-up has happened. Each test installs an
 * ad_levelpart_info default with its own appopenad_config. It then checks the user group, load
 * rate, show interval and daily cap against that config.
 */
package appopen;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miribex.instabokeh.application.LocalServerApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import prefs.PrefHelper;

/** The app-open policy and manager as the started app reads them from the remote ad config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class AppOpenAdPolicyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the remote value around the given appopenad_config, with one base_appopenad group
     * holding a single admob level.
     */
    private static void remote(String appopenConfig) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_levelpart_info",
                "{\"appopenad_config\":" + appopenConfig + ",\"overtimes\":{\"admob_appopen\":45},"
                        + "\"base_appopenad\":{\"group_count\":\"1\",\"group1\":{\"group_rate\":\"100\","
                        + "\"level_count\":\"1\",\"level1\":\"admob,unit1\"}}}"));
    }

    @After
    public void clearRemote() {
        // An empty value afterwards keeps one test's config from reaching the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_levelpart_info", ""));
    }

    @Test
    public void intervalDailyCapRateAndUserTypeFollowTheConfig() {
        remote("{\"appopenad_user\":2,\"appopenad_showtimes\":60,\"appopenad_maxcount\":2,\"appopenad_load_rate\":100}");
        // The app's start counted this first-day user as new, so returning-users-only keeps it out.
        assertFalse(AppOpenAdPolicy.isUserAllowed());
        assertTrue(AppOpenAdPolicy.shouldLoadByRate());
        assertTrue(AppOpenAdPolicy.isShowIntervalElapsed());

        // After one recorded show, the 60 s interval blocks, and a count of 1 is still below the
        // cap of 2.
        AppOpenAdPolicy.recordShowTime();
        AppOpenAdPolicy.incrementDailyShowCount();
        assertFalse(AppOpenAdPolicy.isShowIntervalElapsed());
        assertTrue(AppOpenAdPolicy.isBelowDailyLimit());
        // Backdating the stored show time by 61 s puts it past the 60 s interval.
        PrefHelper.put(context, "appopen_ad_config", "lastshowtime", String.valueOf(System.currentTimeMillis() - 61000));
        assertTrue(AppOpenAdPolicy.isShowIntervalElapsed());
        // A second show reaches maxcount 2, so the daily limit is hit.
        AppOpenAdPolicy.incrementDailyShowCount();
        assertFalse(AppOpenAdPolicy.isBelowDailyLimit());

        // Group 3 admits this user, and a load rate of 0 turns loading off.
        remote("{\"appopenad_user\":3,\"appopenad_load_rate\":0}");
        assertTrue(AppOpenAdPolicy.isUserAllowed());
        assertFalse(AppOpenAdPolicy.shouldLoadByRate());
    }

    @Test
    public void theManagerRequestsOnlyWithinTheCapAndEndsUnloadedOnNoFill() {
        remote("{\"appopenad_user\":3,\"appopenad_showtimes\":0,\"appopenad_maxcount\":1,\"appopenad_load_rate\":100}");
        AppOpenAdManager manager = new AppOpenAdManager("base_appopenad", context);
        // isShowing reads true as soon as the request starts; with no fill it drops back and the
        // manager ends unloaded.
        manager.loadNextAd();
        assertTrue(manager.isShowing());
        waitFor(() -> !manager.isShowing());
        assertFalse(manager.isShowing());
        assertFalse(manager.isLoaded());

        // With maxcount 1, one counted show reaches the cap, so a new manager does not start a
        // request.
        AppOpenAdPolicy.incrementDailyShowCount();
        AppOpenAdManager capped = new AppOpenAdManager("base_appopenad", context);
        capped.loadNextAd();
        assertFalse(capped.isShowing());
    }
}
