/*
 * Robolectric tests of RewardAdManager's show flow under the bundled ad config. The Recorder
 * writes each listener callback as a word, so a test compares the whole callback sequence as one
 * string. The public static helpers activityWithAdConfig and waitFor are also imported by other
 * tests.
 */
package app.ads3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.AssetConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = activityWithAdConfig();
    }

    @After
    public void tearDown() {
        // Test fill is static, so it is switched off after each test, which keeps a filled ad from
        // reaching the next one.
        RewardedAd.setTestFill(false);
    }

    @Test
    public void withoutFillTheShowTimesOutUnearned() {
        Recorder recorder = new Recorder();

        RewardAdManager.getInstance("ai_reward").showAd(activity, 1000, recorder);
        // With no fill the show reloads and ends in onAdTimeOut; waiting for that word keeps the
        // check from racing the flow.
        waitFor(() -> recorder.events.toString().contains("timeout"));

        assertEquals("reload timeout ", recorder.events.toString());
    }

    @Test
    public void aFilledAdEarnsExactlyOnceBeforeItCloses() {
        RewardedAd.setTestFill(true);
        Recorder recorder = new Recorder();

        RewardAdManager.getInstance("base_rewardad").showAd(activity, 3000, recorder);
        waitFor(() -> recorder.events.toString().contains("close"));

        // Exactly one earn sits between shown and close; any fail or a second earn would change
        // the string.
        assertEquals("reload shown earn close ", recorder.events.toString());
    }

    /** An activity, once the bundled ad config is loaded as the app loads it at start. */
    public static Activity activityWithAdConfig() {
        AssetConfigLoader.getInstance().load(RuntimeEnvironment.getApplication(), "ad_json_local.json");
        // The activity is built only after the config has arrived.
        waitFor(() -> AssetConfigLoader.getInstance().getConfigJson() != null);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Up to 30 s of main-looper time, and on a busy machine up to 10 s of real time for workers. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each of the first 300 passes advances the looper 100 ms; after that, idleFor(0) only
        // runs tasks already due. The loop goes on past 300 passes while real time remains and
        // stops as soon as the condition holds; the 5 ms sleeps give worker threads time to
        // finish.
        for (int i = 0; (i < 300 || System.currentTimeMillis() < end) && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 300 ? 100 : 0));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static class Recorder implements RewardAdManager.ShowListener {
        final StringBuilder events = new StringBuilder();

        @Override public void reloadAd() { events.append("reload "); }
        @Override public void onAdColse() { events.append("close "); }
        @Override public void onAdTimeOut() { events.append("timeout "); }
        @Override public void onAdEarn() { events.append("earn "); }
        @Override public void showSucc() { events.append("shown "); }
        @Override public void showFail(int code) { events.append("fail ").append(code).append(' '); }
    }
}
