/*
 * Builds the launcher activity, takes the Home intent it records, and builds Home from that
 * intent. It then waits until the catalogue pager has children. The visible texts, gathered by a
 * depth-first walk of the decor view, are printed. The same view is then laid out at 1080 x 1920
 * and drawn into a PNG. The catalogue check is repeated at the end, so the test still fails if the
 * pager is empty after drawing.
 */
package com.miribex.instabokeh.application;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.HomeActivity;
import com.miribex.instabokeh.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: the Application (with the local material server running and the setting pointing at
 * it), then the launcher from the manifest. Run alone it is the README's start command: it prints
 * what Home shows and writes a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void theLauncherOpensHomeWithItsButtonsAndTheCatalogue() throws IOException {
        // The host's part that Robolectric leaves out: the lifecycle provider of the manifest.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.miribex.instabokeh.lifecycle-process");
        // Robolectric only records the launcher's start of the next screen and does not run it, so
        // Home is built by hand below.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Building Home from the recorded intent passes along whatever extras the launcher set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        View catalogue = home.findViewById(R.id.view_pager);
        // The catalogue fills asynchronously. The null check keeps the wait from throwing if the
        // layout has no pager.
        waitFor(() -> catalogue != null && ((ViewGroup) catalogue).getChildCount() > 0);

        assertNotNull(home.findViewById(R.id.layerSky));
        View root = home.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        // Texts are collected before the explicit layout, from whatever is shown after setup.
        collectTexts(root, shown);
        System.out.println("Home shows: " + shown);
        // Until it is measured and laid out, the decor view has no size, and drawing it would give
        // an empty shot.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory. FileOutputStream throws if the target
        // directory does not exist.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screenshot: " + file.getAbsolutePath());
        // The same condition as the wait, checked once more after the screenshot.
        assertEquals(true, ((ViewGroup) catalogue).getChildCount() > 0);
    }

    /**
     * Walks the tree depth-first in child order and appends each shown TextView as [text] followed
     * by a space, giving output like "[a] [b] ". isShown is false when the view or any ancestor is
     * not visible, so hidden branches add nothing.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
