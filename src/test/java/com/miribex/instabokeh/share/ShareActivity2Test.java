/*
 * Drives ShareActivity2 with a 40x30 red PNG that is written to the cache dir before each test.
 * The image is passed in the uri extra either as a Uri or, for the video case, as a plain path
 * string. The tests check the preview bitmap and the aspect ratio set on the centre view, and the
 * zoom panel opened by tapping the preview and closed by Back. They also check the share buttons:
 * a send intent aimed at an installed Instagram, and a toast when TikTok is missing.
 */
package com.miribex.instabokeh.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.application.LocalServerApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sharepackages.SharePackageNames;

/** The old share screen, started with the saved image's Uri (or a video path) in "uri". */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivity2Test {
    /**
     * The PNG written by setUp, kept as a field so tests can pass it both as a Uri and as a path.
     */
    private File file;

    @Before
    public void setUp() throws IOException {
        // A 40 by 30 image gives the ratio string 40:30 and a centre pixel at 20,15 that must
        // still be red after decoding.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private ShareActivity2 open(Intent intent) {
        // setClass fills the component into the caller's bare intent, so tests supply only extras.
        return Robolectric.buildActivity(ShareActivity2.class, intent.setClass(RuntimeEnvironment.getApplication(), ShareActivity2.class)).setup().get();
    }

    @Test
    public void showsTheImageAtItsRatioAndBackClosesTheZoomPanelFirst() {
        ShareActivity2 activity = open(new Intent().putExtra("uri", Uri.fromFile(file)));
        ImageView preview = activity.findViewById(R.id.iv_show_container);
        assertEquals(Color.RED, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(20, 15));
        ImageView ratio = activity.findViewById(R.id.share_center_show);
        // The ratio comes from the image size, written as width:height.
        assertEquals("40:30", ((ConstraintLayout.LayoutParams) ratio.getLayoutParams()).dimensionRatio);
        assertEquals(View.GONE, activity.findViewById(R.id.share_title).getVisibility());

        // Tapping the preview opens the panel and hides the preview as INVISIBLE, not GONE.
        preview.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_panel).getVisibility());
        assertEquals(View.INVISIBLE, preview.getVisibility());
        // Back is consumed while the panel is open: onKeyDown returns true, the panel closes, the
        // preview returns, and the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, activity.findViewById(R.id.share_panel).getVisibility());
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertFalse(activity.isFinishing());

        // Only the OK button closes the screen here.
        activity.findViewById(R.id.share_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void instagramGetsTheImageAndAVideoForAMissingAppGetsTheTip() {
        ShareActivity2 activity = open(new Intent().putExtra("uri", Uri.fromFile(file)));
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = SharePackageNames.INSTAGRAM_PACKAGE;
        // A package record is enough for the Instagram button to find the app. Clearing the
        // intents started during setup makes the next one read the share intent.
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.share_ins).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(SharePackageNames.INSTAGRAM_PACKAGE, sent.getPackage());
        assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // A path string instead of a Uri is the video case. With no TikTok installed, the click
        // only shows the not-installed warning.
        ShareActivity2 video = open(new Intent().putExtra("uri", file.getPath()));
        video.findViewById(R.id.share_tiktok).performClick();
        assertEquals(video.getString(R.string.warning_no_installed), ShadowToast.getTextOfLatestToast());
    }
}
