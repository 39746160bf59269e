/*
 * Drives the enhance screen from a saved gray 40 x 30 JPEG up to its save step, once without a
 * rewarded ad fill and once with a test fill. Setup registers ImageSaverTest's media provider
 * under the MediaStore authority, starts the screen as the picker would, taps watch-ad and waits
 * for the apply button. Each test then taps apply and checks one of two results: the not-ready tip
 * with nothing saved or started, or a JPEG in the media store handed to the share screen. The fill
 * switch is set on the RewardedAd class, so it is turned off after every test.
 */
package com.miribex.instabokeh.aibox;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.miribex.instabokeh.application.LocalServerApplication;
import com.miribex.instabokeh.share.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import image.save.ImageSaverTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIBoxProcessAdActivityTest {
    private AIBoxProcessAdActivity activity;

    @Before
    public void processAPhoto() throws IOException {
        // Media inserts land in this provider, whose inserted field keeps the values of the last
        // insert. Clearing it first lets a test prove that nothing was inserted.
        Robolectric.setupContentProvider(ImageSaverTest.MediaProvider.class, MediaStore.AUTHORITY);
        ImageSaverTest.MediaProvider.inserted = null;
        Context app = RuntimeEnvironment.getApplication();
        // A plain gray 40 x 30 image; the second test expects the saved result to be 80 px wide,
        // twice this width.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        File file = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The photo is written to the cache directory so it can be passed as a file uri.
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        AIEffectBeanMaterial material = new AIEffectBeanMaterial();
        material.setName("Enhance");
        material.setGroup_name("Enhance");
        // The material carries the sr type and the Enhance names; the screen receives it under the
        // ai_material key.
        material.setAi_type("sr");
        // as AIPhotoSelector starts it
        Intent intent = new Intent(app, AIBoxProcessAdActivity.class)
                .putExtra("uri", Uri.fromFile(file)).putExtra("ai_material", material);
        // The intent has the shape the picker sends: the photo's file uri under uri and the
        // material under ai_material.
        activity = Robolectric.buildActivity(AIBoxProcessAdActivity.class, intent).setup().get();
        // The watch-ad button may not exist right after setup, so wait for it before clicking.
        waitFor(() -> activity.findViewById(R.id.btn_enhance_watch_ad) != null);
        activity.findViewById(R.id.btn_enhance_watch_ad).performClick();
        View save = activity.findViewById(R.id.btn_enhance_apply);
        // Each test starts at the point where the apply button is on screen.
        waitFor(save::isShown);
    }

    @After
    public void tearDown() {
        // Turns off any fill set by a test, so the next test starts without one.
        RewardedAd.setTestFill(false);
    }

    @Test
    public void withoutARewardTheSaveTellsTheAdIsNotReadyAndSavesNothing() {
        // No test fill is set in this test, so no reward can be earned before the save is
        // attempted.
        activity.findViewById(R.id.btn_enhance_apply).performClick();
        TextView tip = activity.findViewById(R.id.txt_error_content);
        // The tip may be set asynchronously, so wait until it reads the not-ready text.
        waitFor(() -> tip.getText().toString().equals(activity.getString(R.string.ad_not_ready_tip)));

        assertEquals(activity.getString(R.string.ad_not_ready_tip), tip.getText().toString());
        // Both checks together show the refused save wrote no media row and opened no share
        // screen.
        assertNull(ImageSaverTest.MediaProvider.inserted);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withAnEarnedRewardTheJpegIsSavedAndSharedFromTheAIBox() throws IOException {
        // With the test fill on, the ad can load and pay its reward, so the save proceeds.
        RewardedAd.setTestFill(true);
        activity.findViewById(R.id.btn_enhance_apply).performClick();
        // The screen finishes after handing off to the share screen, so waiting for that covers
        // the save as well.
        waitFor(activity::isFinishing);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("isFromAIBox", false));
        // The values of the last media insert show the folder and type the image was saved with.
        assertEquals("Pictures/instabokeh", ImageSaverTest.MediaProvider.inserted.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/jpeg", ImageSaverTest.MediaProvider.inserted.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The share uri resolves through the registered provider; decoding it gives a width of 80,
        // twice the 40 px photo.
        try (InputStream in = activity.getContentResolver().openInputStream(share.getParcelableExtra("uri"))) {
            assertEquals(80, BitmapFactory.decodeStream(in).getWidth());
        }
    }
}
