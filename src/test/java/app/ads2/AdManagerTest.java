/*
 * Robolectric tests for banner ads. The first test runs the manager's load, where no network
 * fills, and then shows with nothing loaded. The second shows an AppLovin banner that was never
 * loaded. The activity with ad configuration and the polling helper come from RewardAdManagerTest.
 */
package app.ads2;

import static app.ads3.RewardAdManagerTest.activityWithAdConfig;
import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void aBannerWaterfallWithoutFillEndsAndTheShowTimesOut() {
        Activity activity = activityWithAdConfig();
        AdManager manager = AdManager.getInstance("editor_banner");

        // AdMob then AppLovin: both fail, and the manager is free to load again.
        manager.load(activity, null);
        // Loading runs asynchronously, so the test polls until one full attempt is counted and the
        // loading flag is cleared.
        waitFor(() -> manager.attempts == 1 && !manager.loading);
        assertFalse(manager.loading);
        assertEquals(1, manager.attempts);

        StringBuilder events = new StringBuilder();
        FrameLayout container = new FrameLayout(activity);
        // Shows when nothing has loaded. The callback records each event in order so the sequence
        // can be asserted as a single string.
        manager.show2(activity, 1000, container, new AdManager.ShowCallback() {
            @Override public void onShown(AdBanner ad) { events.append("shown "); }
            @Override public void showFail(int code) { events.append("fail ").append(code).append(' '); }
            @Override public void reloadAd() { events.append("reload "); }
        });
        waitFor(() -> events.toString().contains("fail"));

        // A reload request comes first, then the failure with code -1, and the container is left
        // without any child views.
        assertEquals("reload fail -1 ", events.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void anAppLovinBannerShownWithoutAnAdReportsTheFailure() {
        Activity activity = activityWithAdConfig();
        StringBuilder events = new StringBuilder();
        // Shown straight after construction without a load; the assertion follows with no wait, so
        // the failure is reported synchronously.
        new ApplovinBanner("editor_banner_max").show(activity, new FrameLayout(activity), new AdBanner.BannerShowCallback() {
            @Override public void onShown(AdBanner ad) { events.append("shown"); }
            @Override public void onShowFailed(AdBanner ad) { events.append("failed"); }
        });
        assertEquals("failed", events.toString());
    }
}
