/*
 * Checks the ad-before-process enhance screen against the local material server: a stored free try
 * lets GO process at once, and once it is used up GO waits for a rewarded ad. It reuses the
 * photo-and-material intent from MainProcessBeforeAdActivityTest, starts a new activity for each
 * phase with start(), and reaches the result and processing panels by climbing from an inner view
 * with ancestor(). The free-times preference is shared application state, so the gated phase
 * relies on the first phase having spent the only try.
 */
package com.garnobex.ai.activity;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.garnobex.ai.R;
import com.garnobex.ai.view.AIViewConfig;
import com.garnobex.ai.view.ViewAIProcessing;
import com.garnobex.ai.view.ViewAIResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.time.Duration;

import materialserver.LocalServer;
import prefs.PrefHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainAdBeforeProcessActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();
    private Intent intent;

    @Before
    public void setUp() throws IOException {
        intent = MainProcessBeforeAdActivityTest.enhanceIntent(MainAdBeforeProcessActivity.class);
    }

    @Test
    public void aFreeTryProcessesAtOnceThenTheRewardGateHoldsTheRun() {
        Context app = RuntimeEnvironment.getApplication();
        // Seeding the preference with "1" gives exactly one free try: the label then reads " Free
        // x1", including the leading space, and after one run getFreeTimes drops to 0.
        PrefHelper.put(app, "ai_free_times", "ai_free_times", "1");
        MainAdBeforeProcessActivity free = start();
        assertEquals(" Free x1", go(free).getText().toString());
        go(free).performClick();
        View result = ancestor(free.findViewById(R.id.enhance_src_or_result_bitmap), ViewAIResult.class);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(0, AIViewConfig.getFreeTimes(app));

        // no free try left: GO asks for the rewarded ad, and without one nothing runs
        MainAdBeforeProcessActivity gated = start();
        assertEquals("GO", go(gated).getText().toString());
        assertEquals(View.VISIBLE, gated.findViewById(R.id.text_watchad).getVisibility());
        go(gated).performClick();
        // Advancing the main looper by two seconds runs any delayed work the click queued. Neither
        // panel being visible afterwards shows that no processing started without an ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View processing = ancestor(gated.findViewById(R.id.text_switcher), ViewAIProcessing.class);
        assertNotEquals(View.VISIBLE, processing.getVisibility());
        assertNotEquals(View.VISIBLE, ancestor(gated.findViewById(R.id.enhance_src_or_result_bitmap), ViewAIResult.class).getVisibility());
    }

    private MainAdBeforeProcessActivity start() {
        MainAdBeforeProcessActivity activity = Robolectric.buildActivity(MainAdBeforeProcessActivity.class, intent).setup().get();
        // start() returns only once the GO button can be found, so callers can read its label and
        // click it right away.
        waitFor(() -> activity.findViewById(R.id.btn_enhance_watch_ad) != null);
        return activity;
    }

    private static Button go(MainAdBeforeProcessActivity activity) {
        return activity.findViewById(R.id.btn_enhance_watch_ad);
    }

    /**
     * Climbs the parent chain until the view is an instance of type. If no ancestor matches, the
     * climb reaches a null parent and fails with a NullPointerException.
     */
    private static View ancestor(View view, Class<?> type) {
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
