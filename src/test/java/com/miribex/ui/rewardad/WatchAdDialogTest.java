/*
 * Checks two reward-ad prompts. One test shows that a click on WatchAdDialog's chosen view shows a
 * filled rewarded ad, counted through onAdShown. The other shows that WatchAdGifDialog inflates
 * its layout and wires both given buttons only when setupView is called.
 */
package com.miribex.ui.rewardad;

import static app.ads3.RewardAdManagerTest.activityWithAdConfig;
import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.miribex.instabokeh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads3.RewardAdManager;

@RunWith(RobolectricTestRunner.class)
public class WatchAdDialogTest {
    @After
    public void tearDown() {
        // The test fill is a static switch, so it is cleared here to keep later tests from seeing
        // a filled ad.
        RewardedAd.setTestFill(false);
    }

    @Test
    public void aClickOnTheChosenViewShowsTheRewardAd() {
        Activity activity = activityWithAdConfig();
        RewardedAd.setTestFill(true);
        // The counter is a one-element array so the anonymous subclass can change it.
        int[] shown = new int[1];
        WatchAdDialog dialog = new WatchAdDialog(activity) {
            @Override
            protected void onAdShown() {
                shown[0]++;
            }
        };
        // The root view of this layout is the view that reacts to a click.
        dialog.setLayout(R.layout.activity_showingad, R.id.ll_loading_ad_root, 0);
        dialog.setRewardAdManager(RewardAdManager.getInstance("base_rewardad"), 3000);
        dialog.setShowAdActivity(activity);

        dialog.findViewById(R.id.ll_loading_ad_root).performClick();
        waitFor(() -> shown[0] > 0);
        assertEquals(1, shown[0]);
    }

    @Test
    public void theGifPromptInflatesItsLayoutWithBothButtonsWired() {
        WatchAdGifDialog dialog = new WatchAdGifDialog(activityWithAdConfig());
        dialog.setLayout(R.layout.activity_setting, R.id.cb_1280, R.id.cb_612);
        // setLayout only records the layout; nothing is inflated until setupView.
        assertEquals(0, dialog.getChildCount());

        dialog.setupView();
        assertTrue(dialog.findViewById(R.id.cb_1280).hasOnClickListeners());
        assertTrue(dialog.findViewById(R.id.cb_612).hasOnClickListeners());
    }
}
