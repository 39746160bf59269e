/*
 * Checks Home's buttons under LocalServerApplication. clickAndAnswer clicks a view, asserts that
 * the only thing started was a permission request, and fakes the answer. It then returns whatever
 * screen was started next, or null, so a denial shows up as null. Every route uses a fresh
 * HomeActivity. The back test checks the toast shown on the first press.
 */
package com.miribex.instabokeh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.aibox.AIBoxEffectListActivity;
import com.miribex.instabokeh.application.LocalServerApplication;
import com.miribex.instabokeh.cutout.CutPhotoSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Home's buttons: each asks its permissions, then starts its screen; back twice exits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HomeActivityTest {

    /**
     * A new, fully set-up HomeActivity; each route gets its own, so one route's started intents
     * cannot be mistaken for another's.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Clicks the view, then answers the permission request it made with the given result. */
    private static Intent clickAndAnswer(HomeActivity home, int viewId, int result) {
        home.findViewById(viewId).performClick();
        ShadowActivity shadow = shadowOf(home);
        // The permission request is the only screen the click starts.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.peekNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Every requested permission gets the same code, so one answer is all granted or all
        // denied.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application before the callback makes permission checks agree
            // with the results array. On denial, the application's permissions are left as they
            // are.
            shadowOf(home.getApplication()).grantPermissions(request.requestedPermissions);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Revoking afterwards leaves the shared application without these permissions, so every
        // later click in the same test has to request them again.
        shadowOf(home.getApplication()).denyPermissions(request.requestedPermissions);
        // Returns null when the answer started nothing.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void eachRouteStartsItsScreenWithItsExtrasAfterTheGrant() {
        // Pairs of view id and expected effect_tab: both cartoon buttons open tab 0, and both
        // enhance buttons open tab 1.
        int[][] aiRoutes = {{R.id.home_cartoon, 0}, {R.id.home_cartoon1, 0}, {R.id.home_enhance, 1}, {R.id.home_enhance1, 1}};
        for (int[] route : aiRoutes) {
            Intent started = clickAndAnswer(home(), route[0], PackageManager.PERMISSION_GRANTED);
            assertEquals(AIBoxEffectListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(route[1], started.getIntExtra("effect_tab", -1));
        }
        for (int id : new int[]{R.id.layerEdit, R.id.layer_2_0}) {
            Intent started = clickAndAnswer(home(), id, PackageManager.PERMISSION_GRANTED);
            assertEquals(CutPhotoSelector.class.getName(), started.getComponent().getClassName());
            // Both edit buttons open the cutout selector with is_selector_type 33.
            assertEquals(33, started.getIntExtra("is_selector_type", -1));
        }
        // Pairs of view id and expected "group" extra; each camera group has two buttons.
        Object[][] cameraRoutes = {{R.id.layerSky, "sky"}, {R.id.layer_2_1, "sky"}, {R.id.layer_dream, "magic"},
                {R.id.layer_2_2, "magic"}, {R.id.layerNight, "night"}, {R.id.layer_2_3, "night"},
                {R.id.layer4, "text"}, {R.id.layer_2_4, "text"}};
        for (Object[] route : cameraRoutes) {
            Intent started = clickAndAnswer(home(), (Integer) route[0], PackageManager.PERMISSION_GRANTED);
            assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(route[1], started.getStringExtra("group"));
        }
    }

    @Test
    public void aDeniedPermissionStartsNothing() {
        for (int id : new int[]{R.id.home_cartoon, R.id.home_enhance, R.id.layerEdit, R.id.layerSky}) {
            // One denial from each kind of route: AI list, cutout and camera.
            assertNull(clickAndAnswer(home(), id, PackageManager.PERMISSION_DENIED));
        }
    }

    @Test
    public void backTwiceWithinTheTimeExits() {
        HomeActivity home = home();
        // The first back press only shows the toast and leaves the activity running. A second
        // press straight after finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("click again to exit", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
