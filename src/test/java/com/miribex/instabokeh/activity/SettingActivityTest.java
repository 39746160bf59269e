/*
 * Checks that the quality chosen in settings is kept and then applied by the square crop screen.
 * cb_960 starts checked; choosing 612 and leaving means a 1000 x 1000 PNG loaded by
 * SquareCropActivity comes out 612 wide. The setting is shared between the two activities, so
 * settings must run before the crop screen is built.
 */
package com.miribex.instabokeh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.CheckBox;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.activity.crop.view.CropImageView;
import com.miribex.instabokeh.application.LocalServerApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ads3.RewardAdManagerTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LocalServerApplication.class)
public class SettingActivityTest {
    @Test
    public void theChosenQualityIsKeptAndTheCropScreenLoadsAtIt() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox cb960 = settings.findViewById(R.id.cb_960);
        CheckBox cb612 = settings.findViewById(R.id.cb_612);
        // 960 is the choice when nothing has been set.
        assertTrue(cb960.isChecked());

        // Clicking 612 twice still leaves it checked and 960 unchecked, so a second click does not
        // clear the chosen box and the two act as a single choice.
        cb612.performClick();
        cb612.performClick();
        assertTrue(cb612.isChecked());
        assertFalse(cb960.isChecked());
        // The back button finishes the settings screen.
        settings.findViewById(R.id.imgOnBack).performClick();
        assertTrue(settings.isFinishing());

        // 1000 px is larger than either size, so a 612 px crop image shows the photo was scaled to
        // the chosen quality rather than kept at its source size.
        Bitmap photo = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The uri goes in as a String here, while the other screens receive a parcelable Uri.
        SquareCropActivity crop = Robolectric.buildActivity(SquareCropActivity.class,
                new Intent().putExtra("uri", Uri.fromFile(file).toString())).setup().get();
        CropImageView view = crop.findViewById(R.id.img_display);
        // The crop image loads asynchronously, so its width is read only after it appears.
        RewardAdManagerTest.waitFor(() -> view.getCropImage() != null);
        assertEquals(612, view.getCropImage().getWidth());
    }
}
