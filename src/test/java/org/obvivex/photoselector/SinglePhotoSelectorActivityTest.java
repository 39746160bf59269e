/*
 * Exercises the app's single-photo picker against Robolectric's media provider filled with four
 * photos. The cases are switching albums and tapping a photo, how the media loader groups photos
 * into an all-photos album and per-bucket albums, the camera tile's capture round trip, and an
 * empty gallery. Each case polls with waitFor for the picker's loading, such as the folder list
 * and the grid tiles. A picked photo is handed on as a started activity whose intent carries a
 * "uri" extra.
 */
package org.obvivex.photoselector;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.miribex.instabokeh.cutout.CutPhotoSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.obvivex.photoselector.view.PhotoItemView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import capture.CaptureFileHelper;
import mediaload.LoaderConfig;
import mediaload.MediaLoadResult;
import mediaload.MediaLoader;

@RunWith(RobolectricTestRunner.class)
public class SinglePhotoSelectorActivityTest {

    @Test
    public void switchingAlbumAndTappingAPhotoHandsBackItsUri() {
        // Photos are inserted before the picker opens, because open waits for either the photo
        // fragment or the empty-gallery toast.
        gallery();
        CutPhotoSelector picker = open();

        // Tapping the title bar shows the folder list.
        picker.findViewById(R.id.top_title_layout).performClick();
        ListView folders = picker.findViewById(R.id.listView1);
        waitFor(() -> folders.getVisibility() == View.VISIBLE && folders.getAdapter() != null);
        // Position 2 is Pictures, after All photos and the first DCIM bucket, in the album order
        // the loader case checks.
        folders.performItemClick(null, 2, 0);
        GridView grid = picker.findViewById(R.id.gridView);
        // Pictures holds one photo, yet two children are awaited, because grid child 0 is the
        // camera tile. Child 1 is therefore b.png.
        waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.imgView).performClick();

        assertEquals("Pictures", ((TextView) picker.findViewById(R.id.tx_title)).getText().toString());
        // For a gallery photo the handed-on uri is a file uri to the photo's path.
        Uri selected = shadowOf(picker).getNextStartedActivity().getParcelableExtra("uri");
        assertEquals("file", selected.getScheme());
        assertTrue(selected.getPath().contains("/Pictures/Screenshots/b"));
    }

    @Test
    public void albumZeroHoldsEveryPhotoAndEachFolderItsOwnByBucket() {
        gallery();
        MediaLoadResult[] result = new MediaLoadResult[1];
        // The loader is used as a single instance: initialize it, register the listener, then
        // start, so the listener is in place when the result arrives.
        MediaLoader.initialize(RuntimeEnvironment.getApplication(), new LoaderConfig());
        MediaLoader.getInstance().setOnMediaLoadedListener(r -> result[0] = r);
        MediaLoader.getInstance().start();
        waitFor(() -> result[0] != null);

        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < result[0].getAlbums().size(); i++) {
            names.add(result[0].getBucketName(i));
            StringBuilder album = new StringBuilder();
            for (ImageMediaItem item : result[0].getAlbums().get(i))
                album.append(item.getId());
            ids.add(album.toString());
        }
        // Album 0 is All photos; then one album per bucket id in order of first appearance: c1
        // (DCIM), s1 (Pictures), c2 (DCIM). Both DCIM buckets carry the name of the path's first
        // part.
        assertEquals(Arrays.asList("All photos", "DCIM", "Pictures", "DCIM"), names);
        // The provider's ids 1 to 4 follow insert order, which is also newest first. So All photos
        // reads 1234, bucket c1 holds a.jpg and c.jpg as 13, s1 holds 2, and c2 holds 4.
        assertEquals(Arrays.asList("1234", "13", "2", "4"), ids);
    }

    @Test
    public void cameraTileCapturesIntoAFileAndHandsItBack() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        gallery();
        CutPhotoSelector picker = open();
        GridView grid = picker.findViewById(R.id.gridView);

        PhotoItemView tile = (PhotoItemView) grid.getChildAt(0);
        // Grid child 0 is the camera tile, not a photo.
        assertTrue(tile.getmItem().isCameraItem());
        tile.findViewById(R.id.img_camera).performClick();
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content uri whose last segment names the file at
        // CaptureFileHelper.photoPath, so that file is where the photo is expected.
        File photo = new File(CaptureFileHelper.photoPath);
        assertEquals("content", output.getScheme());
        assertEquals(photo.getName(), output.getLastPathSegment());

        // the camera app wrote nothing: nothing is handed on
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertNull(shadowOf(picker).getNextStartedActivity());

        // Writing one byte makes the file non-empty, and the same RESULT_OK result now hands on a
        // file uri for it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(1);
        }
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(photo), shadowOf(picker).getNextStartedActivity().getParcelableExtra("uri"));
    }

    @Test
    public void emptyGalleryShowsNoPictureWithoutAGrid() {
        // No photos are inserted, so the picker finds an empty gallery.
        CutPhotoSelector picker = open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No picture!", ShadowToast.getTextOfLatestToast());
        // No photo fragment is made, and the activity stays open after showing the toast.
        assertNull(((SinglePhotoSelectorActivity) picker).photoFragment);
        assertFalse(picker.isFinishing());
    }

    /**
     * MediaStore's part (Robolectric's media provider): four photos, newest first; the provider
     * names a folder after the first part of its path, so DCIM stands for two buckets.
     */
    private static void gallery() {
        // Each row is display name, relative path and bucket id. c.jpg shares bucket c1 with
        // a.jpg, while d.jpg also sits under DCIM but in bucket c2.
        String[][] rows = {{"a.jpg", "DCIM/Camera", "c1"}, {"b.png", "Pictures/Screenshots", "s1"},
                {"c.jpg", "DCIM/Camera", "c1"}, {"d.jpg", "DCIM/Other", "c2"}};
        for (int i = 0; i < rows.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, rows[i][0]);
            values.put(MediaStore.Images.Media.MIME_TYPE, rows[i][0].endsWith("png") ? "image/png" : "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, rows[i][1]);
            values.put(MediaStore.Images.Media.BUCKET_ID, rows[i][2]);
            // DATE_MODIFIED runs 100, 99, 98, 97, so insert order is also newest-first order.
            values.put(MediaStore.Images.Media.DATE_MODIFIED, 100 - i);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** The app's picker, as the cut-out flow opens it. */
    private static CutPhotoSelector open() {
        // setup takes the activity through create, start and resume.
        CutPhotoSelector picker = Robolectric.buildActivity(CutPhotoSelector.class).setup().get();
        // A photo fragment appears for a non-empty gallery and a toast for an empty one; waiting
        // on the fragment alone would never be satisfied for an empty gallery.
        waitFor(() -> ((SinglePhotoSelectorActivity) picker).photoFragment != null || ShadowToast.getTextOfLatestToast() != null);
        GridView grid = picker.findViewById(R.id.gridView);
        // With no grid, as in the empty gallery, nothing more is awaited; otherwise it waits until
        // the grid shows at least one tile.
        waitFor(() -> grid == null || grid.getChildCount() > 0);
        return picker;
    }
}
