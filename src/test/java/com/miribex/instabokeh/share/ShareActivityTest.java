/*
 * Drives ShareActivity opened the way the editors open it: the file Uri of a 40x30 red PNG goes in
 * the uri extra, with an optional isFromAIBox flag. Each test builds a fresh activity through
 * open, clears the intents started during setup, clicks one control and reads the next started
 * intent. The tests cover the preview bitmap, a direct Instagram send, the share chooser, the
 * return to HomeActivity with CLEAR_TOP, and Back to AIBoxEffectListActivity for an AI box share.
 */
package com.miribex.instabokeh.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.HomeActivity;
import com.miribex.instabokeh.aibox.AIBoxEffectListActivity;
import com.miribex.instabokeh.application.LocalServerApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sharepackages.SharePackageNames;

/** The share screen as the editors open it: extra "uri" holds the saved image's Uri. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    /**
     * The file Uri of the PNG written in setUp. Every share intent is expected to carry this exact
     * Uri.
     */
    private Uri saved;

    @Before
    public void setUp() throws IOException {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // The file name is fixed, so each setUp overwrites the previous test's image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        saved = Uri.fromFile(file);
    }

    private ShareActivity open(boolean fromAiBox) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        intent.putExtra("uri", saved);
        // The flag is added only when true, so the other tests run with no such extra at all
        // rather than with false.
        if (fromAiBox) {
            intent.putExtra("isFromAIBox", true);
        }
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSavedImage() {
        ShareActivity activity = open(false);

        ImageView preview = activity.findViewById(R.id.share_top_preview);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // Width, height and the centre pixel together show that the view holds the saved image at
        // its own size and colour.
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(20, 15));
    }

    @Test
    public void shareButtonsSendTheSavedImage() {
        ShareActivity activity = open(false);
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = SharePackageNames.INSTAGRAM_PACKAGE;
        // Registering the Instagram package lets the share button find the app. Clearing the
        // intents afterwards makes the next one read the intent the click starts.
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities();

        activity.findViewById(R.id.share_instagram).performClick();
        Intent sent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(SharePackageNames.INSTAGRAM_PACKAGE, sent.getPackage());
        assertEquals(saved, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // The More button wraps a send intent in a chooser, so the stream Uri is read from the
        // inner EXTRA_INTENT.
        activity.findViewById(R.id.share_more).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeReturnsToHomeClearingTheScreensAbove() {
        ShareActivity activity = open(false);
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.share_home).performClick();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP makes Android finish the activities above an existing HomeActivity instead of
        // stacking a new one on top.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backFromAnAiBoxShareGoesToTheEffectList() {
        ShareActivity activity = open(true);
        shadowOf(activity).clearNextStartedActivities();

        // With isFromAIBox set, Back starts the effect list and also finishes this screen.
        activity.findViewById(R.id.share_back).performClick();

        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIBoxEffectListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
