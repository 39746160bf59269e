package com.miribex.instabokeh.application;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miribex.instabokeh.levelpart.AdAnalytics;
import com.miribex.instabokeh.levelpart.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instatextview.textview.InstaTextView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.ads.AssetConfigLoader;
import prefs.PrefHelper;
import typeface.TypefaceRegistry;

/** Each start-up duty of the Application leaves its effect (its one try block may hide a failure). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class InstaBokehApplicationTest {
    @Test
    public void eachStartUpDutyTakesEffect() {
        assertNotNull(InstaBokehApplication.getAppContext());
        // Remote config step: the new-user flag is stored with its first date.
        assertTrue(AdAnalytics.isNewUser);
        // The first date is stored under the "temp" group and the "firstdate" key.
        assertNotNull(PrefHelper.get(InstaBokehApplication.getAppContext(), "temp", "firstdate"));
        // Fonts: one list in the text view and the registry.
        assertFalse(TypefaceRegistry.getTypefaces().isEmpty());
        // assertSame requires the text view and the registry to share one list instance, not equal
        // copies.
        assertSame(TypefaceRegistry.getTypefaces(), InstaTextView.getTfList());
        // Local ad config.
        waitFor(() -> AssetConfigLoader.getInstance().getConfigJson() != null);
        assertTrue(AssetConfigLoader.getInstance().getConfigJson().contains("base_rewardad"));
        // This is the version parsed from the same local config.
        assertEquals(34, AssetConfigLoader.getInstance().getVersion());
        // AppOpenManager: registered for the activity callbacks, with its app-open ad manager.
        assertNotNull(InstaBokehApplication.adConfig);
        // Application offers no getter for its registered callbacks, so the private field is read
        // by reflection.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c instanceof AppOpenManager));
    }
}
