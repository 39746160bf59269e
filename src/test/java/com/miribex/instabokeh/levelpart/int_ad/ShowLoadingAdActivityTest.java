/*
 * Starts the ShowLoadingAdActivity cover and checks two things: it registers itself as current,
 * and it finishes on its own once delayMillis has passed on the main looper.
 */
package com.miribex.instabokeh.levelpart.int_ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShowLoadingAdActivityTest {
    @Test
    public void theCoverClosesItselfAfterTheDelay() {
        ShowLoadingAdActivity cover = Robolectric.buildActivity(ShowLoadingAdActivity.class).setup().get();
        assertSame(cover, ShowLoadingAdActivity.current);

        // Stopping 100 ms short of the delay and then going 100 ms past it brackets the delay. A
        // timer that fired early, or never fired, fails one of the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShowLoadingAdActivity.delayMillis - 100));
        assertFalse(cover.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(cover.isFinishing());
    }
}
