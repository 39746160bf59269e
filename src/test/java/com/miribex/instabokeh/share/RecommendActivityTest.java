/*
 * Checks that RecommendActivity lists the launcher apps found through the package manager and that
 * each row can open its app or its store page. A launcher entry for com.example.camera is
 * registered, the list rows are built, and the row is found by its label. The clicks are read back
 * as started intents, and a tap on the outer container closes the screen.
 */
package com.miribex.instabokeh.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miribex.instabokeh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {
    @Test
    public void anInstalledAppOpensFromItsRowOrShowsItsStorePage() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Main";
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.applicationInfo.packageName = "com.example.camera";
        camera.nonLocalizedLabel = "Camera";
        // The entry is registered for a MAIN intent with the LAUNCHER category, the pair the list
        // is expected to query.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), camera);

        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.recommendListView);
        // Robolectric gives a ListView no child rows until populateItems builds them from its
        // adapter.
        shadowOf(list).populateItems();
        View row = null;
        // Rows are matched by their shown label, because other resolved apps may sit at any
        // position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Camera".equals(((TextView) list.getChildAt(i).findViewById(R.id.item_name_txt)).getText().toString())) {
                row = list.getChildAt(i);
            }
        }

        row.performClick();
        // A row click starts an intent whose component is the app's own launcher activity.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.camera.Main", open.getComponent().getClassName());
        assertEquals("com.example.camera", open.getComponent().getPackageName());

        // The store button inside the row starts a market details link for the row's package
        // instead of opening the app.
        row.findViewById(R.id.recommend_store).performClick();
        assertEquals("market://details?id=com.example.camera", shadowOf(activity).getNextStartedActivity().getDataString());

        // The outer container acts as a dismiss area for the whole screen.
        activity.findViewById(R.id.outsize_container).performClick();
        assertTrue(activity.isFinishing());
    }
}
