/*
 * Drives MultiPhotoSelectorActivityNew under Robolectric with native graphics. One test puts a
 * photo into MediaStore, opens the first album and toggles that photo's cell, checking the
 * counter, the chosen URIs and the album list's visibility. The other test stores a house-ad
 * record and its banner file before launch, then checks that the banner shows and that a tap opens
 * the ad's target.
 */
package com.miribex.libadphotoselect.photoselect;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libadphotoselect.R;
import com.miribex.libadphotoselect.view.PhotoItemView2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiPhotoSelectorActivityNewTest {

    @Test
    public void tappingAPhotoOfAnAlbumPicksItAndTappingAgainDropsIt() {
        // The photo goes into MediaStore first so that the album list built at launch has an album
        // to show.
        Uri photo = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoValues());
        MultiPhotoSelectorActivityNew screen = Robolectric.buildActivity(MultiPhotoSelectorActivityNew.class).setup().get();
        ListView albums = screen.findViewById(R.id.listView1);
        // The album adapter can be set after setup() returns, so the test polls for it.
        waitFor(() -> albums.getAdapter() != null);

        // A null view is passed because only the position matters to the click; position 0 opens
        // the first album.
        albums.performItemClick(null, 0, 0);
        // The picker fragment's view is a RecyclerView whose cells bind later, so the test waits
        // until at least one child exists.
        waitFor(() -> screen.pickerFragment.getView() != null && ((RecyclerView) screen.pickerFragment.getView()).getChildCount() > 0);
        PhotoItemView2 cell = (PhotoItemView2) ((RecyclerView) screen.pickerFragment.getView()).getChildAt(0);
        cell.performClick();

        TextView count = screen.findViewById(R.id.tx_middle);
        // After one tap, the counter reads the chosen count over 9.
        assertEquals("1 / 9 photos", count.getText().toString());
        assertEquals(Collections.singletonList(photo), screen.getChosenUris());
        // Once a photo is picked, the album list is made invisible.
        assertEquals(View.INVISIBLE, albums.getVisibility());
        // A second tap on the same cell drops the photo, so the count goes back to 0.
        cell.performClick();
        assertEquals("0 / 9 photos", count.getText().toString());
    }

    /** The house ad's SDK stored one ad with its banner cached; this launch's turn is the banner. */
    @Test
    public void storedHouseAdShowsItsCachedBannerAndATapOpensItsTarget() throws Exception {
        // commit() writes the ad settings synchronously, so they are in place before the activity
        // reads them at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("photo_ad_pref", 0).edit()
                .putInt("photo_ad_showtype", 3)
                .putString("photo_ad_content_json", "{\"ad_promote\":[{\"adId\":\"7\",\"channelType\":2,"
                        + "\"adTarget\":\"https://example.org/app\",\"bannerImageUrl\":\"https://example.org/b.png\"}]}")
                .commit();
        // The cached file's name joins the adId "7" with "b.png" from the record's bannerImageUrl.
        File banner = new File(RuntimeEnvironment.getApplication().getCacheDir(), ".picsjoin/7_b.png");
        banner.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(banner)) {
            // A 40 x 10 bitmap gives a width that the assertion below can tell apart.
            Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MultiPhotoSelectorActivityNew screen = Robolectric.buildActivity(MultiPhotoSelectorActivityNew.class).setup().get();
        FrameLayout adBanner = screen.findViewById(R.id.ad_banner);
        ImageView bannerImage = adBanner.findViewById(R.id.bg);
        assertEquals(View.VISIBLE, adBanner.getVisibility());
        // The width of 40 shows that the cached file was loaded, not some other image.
        assertEquals(40, ((BitmapDrawable) bannerImage.getDrawable()).getBitmap().getWidth());

        adBanner.performClick();
        // Robolectric records started activities instead of running them; the next one must carry
        // the adTarget URL as its data.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Uri.parse("https://example.org/app"), opened.getData());
    }

    /**
     * These are the values for the MediaStore row behind the test photo: a name, a JPEG MIME type
     * and a camera folder.
     */
    private static ContentValues photoValues() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        return values;
    }
}
