package com.miribex.instabokeh.levelpart;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.miribex.instabokeh.activity.LaunchActivity;
import com.miribex.instabokeh.activity.SettingActivity;
import com.miribex.instabokeh.application.InstaBokehApplication;
import com.miribex.instabokeh.application.LocalServerApplication;

import appopen.AppOpenAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The process lifecycle is one static owner per sandbox, and every test app's start adds its own
 * AppOpenManager to it; naming androidx.lifecycle (already instrumented) gives this test a sandbox
 * of its own, so only this app's manager observes it, as in a real process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class, instrumentedPackages = "androidx.lifecycle")
public class AppOpenManagerTest {
    @Test
    public void aProcessStartAsksForTheAdOverAnyScreenButTheLauncher() {
        // Starts the process lifecycle so the app's manager gets its start and stop events.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.miribex.instabokeh.lifecycle-process");
        AppOpenAdManager atStart = InstaBokehApplication.adConfig;

        // ProcessLifecycleOwner sends its stop only after a 700 ms delay, so a second of idling is
        // needed before the next start counts as a new process start.
        Robolectric.buildActivity(LaunchActivity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A start over the launcher leaves the manager as it was.
        assertSame(atStart, InstaBokehApplication.adConfig);

        // Nothing is loaded, so showing asks for a fresh manager for the base placement.
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertNotSame(atStart, InstaBokehApplication.adConfig);
    }
}
