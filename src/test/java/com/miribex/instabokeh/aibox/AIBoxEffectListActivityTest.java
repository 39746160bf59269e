/*
 * Runs the AI effect list against the local material server that the test application starts. It
 * checks that three effects arrive with the enhance button shown, then follows a tap on the first
 * effect into the photo picker. The picker intent carries the chosen material plus the first-open
 * and reselect flags. That same intent then builds the picker, where the tips panel must fit
 * inside a 1080 x 1920 window and hide once Got it is tapped.
 */
package com.miribex.instabokeh.aibox;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.online.OnlineAIMaterialManager;
import com.miribex.instabokeh.application.LocalServerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class AIBoxEffectListActivityTest {
    @Test
    public void theServersEffectsShowWithTheEnhanceTabAndATapOpensThePicker() {
        // as HomeActivity sets them before it opens the list
        OnlineAIMaterialManager manager = OnlineAIMaterialManager.getInstance(RuntimeEnvironment.getApplication());
        // These settings go on the manager fetched from the application context before the
        // activity exists, so they are in place when its setup runs.
        manager.setAiNetUrl("https://s1.materials.example/Material_library/public/V2/InstaBokeh/getGroupAI");
        manager.setPublicKey("");
        AIBoxEffectListActivity activity = Robolectric.buildActivity(AIBoxEffectListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ai_recyclerview);
        // The list fills asynchronously. Wait for an attached adapter and at least one laid-out
        // row before reading child 0.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Cartoon", ((TextView) list.getChildAt(0).findViewById(R.id.ai_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.enhanse_btn).getVisibility());

        // The click goes to the icon inside the first row, the Cartoon item checked above.
        list.getChildAt(0).findViewById(R.id.ai_icon_image).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIPhotoSelector.class.getName(), picker.getComponent().getClassName());
        assertEquals("cartoon", ((AIEffectBeanMaterial) picker.getSerializableExtra("ai_material")).getAi_type());
        // The default passed here is the opposite of the expected value. The check therefore
        // passes only if the extra is present with the expected value.
        assertTrue(picker.getBooleanExtra("AIBoxFirstOpenGallery", false));
        // Same idea with the opposite default: a missing reselect extra would read as true and
        // fail.
        assertFalse(picker.getBooleanExtra("reselect", true));

        // on first open the tips cover the picker until Got it
        AIPhotoSelector selector = Robolectric.buildActivity(AIPhotoSelector.class, picker).setup().get();
        View root = selector.getWindow().getDecorView();
        // An exact 1080 x 1920 measure and layout gives the views real sizes and positions to
        // check.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View gotIt = selector.findViewById(R.id.phtoseletor_gotit);
        int[] at = new int[2];
        gotIt.getLocationInWindow(at);
        // Got it must have a height, and its bottom must lie within the 1920 px window, so it is
        // reachable on a phone-sized screen.
        assertTrue(gotIt.getHeight() > 0 && at[1] + gotIt.getHeight() <= 1920);
        gotIt.performClick();
        // isShown turns false once the button or any of its parents is hidden.
        assertFalse(gotIt.isShown());
    }
}
