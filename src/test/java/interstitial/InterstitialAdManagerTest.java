/*
 * Covers InterstitialAdManager when no ad fills and when a placement has no levels. With the ad
 * config but no fill, loading fails with noAdErrorCode, and a later show asks for a reload and
 * then times out. A placement with no levels reports emptyQueueErrorCode during the loadAd call
 * itself.
 */
package interstitial;

import static app.ads3.RewardAdManagerTest.activityWithAdConfig;
import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads3.RewardAdManager;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    @Test
    public void withoutFillTheLoadFailsAndTheShowTimesOut() {
        Activity activity = activityWithAdConfig();
        StringBuilder events = new StringBuilder();
        // Managers are fetched by placement name.
        InterstitialAdManager manager = InterstitialAdManager.getInstance("base_intad");

        manager.loadAd(activity, new InterstitialAdManager.LoadListener() {
            @Override public void onLoaded() { events.append("loaded "); }
            @Override public void onLoadFailed(int code) { events.append("failed ").append(code).append(' '); }
        });
        // The load result arrives later, so the test waits for any event before showing.
        waitFor(() -> events.length() > 0);
        manager.showAd(activity, 80L, new InterstitialAdManager.InterstitialAdListener() {
            @Override public void showSucc() { events.append("shown "); }
            @Override public void onAdTimeOut() { events.append("timeout "); }
            @Override public void reloadAd() { events.append("reload "); }
        });
        waitFor(() -> events.toString().contains("timeout"));

        // The events must come in this order: a failed load with the no-ad code, then reload, then
        // timeout, each followed by a space.
        assertEquals("failed " + RewardAdManager.noAdErrorCode + " reload timeout ", events.toString());
    }

    @Test
    public void aPlacementWithoutLevelsFailsAtOnce() {
        // A bare activity without the ad config means the placement below has no levels.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] code = {0};

        InterstitialAdManager.getInstance("no_such_placement").loadAd(activity, new InterstitialAdManager.LoadListener() {
            @Override public void onLoaded() { }
            @Override public void onLoadFailed(int c) { code[0] = c; }
        });

        // No wait is used, so the failure must already be reported when loadAd returns.
        assertEquals(RewardAdManager.emptyQueueErrorCode, code[0]);
    }
}
