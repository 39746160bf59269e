/*
 * Drives SquarePicActivity, the square editor, with a 300 x 150 two-colour photo so that exported
 * pixels can be checked by position: red on the left, blue on the right, background in the margins
 * above and below. startWithPhoto waits for the decoded source bitmap, then forces a 1080 x 1920
 * layout. Tests lay out again after any change that alters view sizes. The tests cover the blurred
 * default background, the ratio switch, save and share, the sticker limit, chosen backgrounds, the
 * own-photo picker and the back dialog.
 */
package com.miribex.instabokeh.activity;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.application.LocalServerApplication;
import com.miribex.instabokeh.share.ShareActivity;
import com.miribex.libsquare.view.SizeViewRename;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dorvaria.LocalImageRes;
import bgcolor.ColorRes;
import com.miribex.instabokeh.widget.groupbg.ViewGroupBgNew;
import gradient.GradientRes;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LocalServerApplication.class)
public class SquarePicActivityTest {

    /** The editor as the photo picker starts it: a 300 x 150 PNG, red left half, blue right half. */
    static SquarePicActivity startWithPhoto() throws Exception {
        // The canvas is filled blue, then clipped to the left 150 px and filled red, giving the
        // two halves.
        Bitmap photo = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 150, 150);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SquarePicActivity activity = Robolectric.buildActivity(SquarePicActivity.class,
                new Intent().putExtra("uri", Uri.fromFile(file))).setup().get();
        // sourceBitmap is read by reflection; once it is set, the photo has been decoded and the
        // views can be sized.
        waitFor(() -> ReflectionHelpers.getField(activity, "sourceBitmap") != null);
        layout(activity);
        return activity;
    }

    /**
     * Measures the decor view at exactly 1080 x 1920 and lays it out from the origin, so getWidth
     * and exportBitmap work on concrete sizes.
     */
    static void layout(SquarePicActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void thePhotoShowsOnItsBlurredSquareBackground() throws Exception {
        SquarePicActivity activity = startWithPhoto();
        SizeViewRename size = activity.findViewById(R.id.size);
        // Square by default: equal measured width and height.
        assertEquals(size.getWidth(), size.getHeight());
        // At 300 px wide, the 2:1 photo is 150 tall, so y 150 falls inside the photo, while y 10
        // and y 290 fall in the background. x 60 lies in the red half (0 to 150) and x 240 in the
        // blue half.
        Bitmap shot = size.exportBitmap(300);
        // the photo fills the middle band: red left, blue right
        assertEquals(Color.RED, shot.getPixel(60, 150));
        assertEquals(Color.BLUE, shot.getPixel(240, 150));
        // above it, the background is the photo blurred: its halves run into each other
        int blurred = shot.getPixel(150, 10);
        // Both channels above 40 means red and blue have mixed; a sharp copy of the photo would
        // give pure red or pure blue there.
        assertTrue(Color.red(blurred) > 40 && Color.blue(blurred) > 40);
    }

    @Test
    public void theSwitchTurnsTheSquareToThePhotosOwnRatioAndBack() throws Exception {
        SquarePicActivity activity = startWithPhoto();
        SizeViewRename size = activity.findViewById(R.id.size);
        View squareSwitch = activity.findViewById(R.id.square_switch);

        squareSwitch.performClick();
        // The layout params change asynchronously. "Wider than 1.9 times the height" allows for
        // rounding off the 2:1 ratio.
        waitFor(() -> size.getLayoutParams().width > size.getLayoutParams().height * 19 / 10);
        layout(activity);
        assertTrue(squareSwitch.isSelected());
        // A 2 px delta absorbs rounding in the measured sizes.
        assertEquals(size.getWidth(), size.getHeight() * 2, 2);
        // no background left: the 2:1 photo fills the whole export
        Bitmap shot = size.exportBitmap(300);
        // 150 ± 1 for a 300 px export is the photo's 2:1 ratio, so even y 5 is already photo
        // rather than margin.
        assertEquals(150, shot.getHeight(), 1);
        assertEquals(Color.RED, shot.getPixel(60, 5));
        assertEquals(Color.BLUE, shot.getPixel(240, 5));

        squareSwitch.performClick();
        // Switching back waits until the width and height params are equal again.
        waitFor(() -> size.getLayoutParams().width == size.getLayoutParams().height);
        layout(activity);
        assertEquals(false, squareSwitch.isSelected());
        assertEquals(size.getWidth(), size.getHeight());
    }

    @Test
    public void okSavesThePngAndOpensShareWithItsUri() throws Exception {
        SquarePicActivity activity = startWithPhoto();
        // top_ok_container is the OK action. Saving is asynchronous, so the test polls until a
        // started activity appears.
        activity.findViewById(R.id.top_ok_container).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The "uri" extra is opened through the content resolver to read back the saved PNG.
        Uri saved = share.getParcelableExtra("uri");
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            Bitmap png = BitmapFactory.decodeStream(in);
            // The saved image is 1080 square, so the photo is 1080 x 540. x 200 lies in the red
            // half (0 to 540) at mid-height, while y 30 is in the blurred top margin.
            assertEquals(1080, png.getWidth());
            assertEquals(1080, png.getHeight());
            assertEquals(Color.RED, png.getPixel(200, 540));
            int blurred = png.getPixel(540, 30);
            assertTrue(Color.red(blurred) > 40 && Color.blue(blurred) > 40);
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theEleventhStickerIsRefusedWithItsMessage() throws Exception {
        SquarePicActivity activity = startWithPhoto();
        activity.findViewById(com.miribex.libsquare.R.id.ly_sticker).performClick();
        // the panel slides in from its own height, 270 dp below
        View panel = ReflectionHelpers.getField(activity, "stickerBarView");
        // mFromYValue is read by reflection from the panel's running animation.
        assertEquals(540f, (float) ReflectionHelpers.getField(panel.getAnimation(), "mFromYValue"), 0f);
        ViewPager pages = activity.findViewById(R.id.viewpager_1);
        // The pager's adapter arrives later. The second layout gives its pages a size so img_main
        // can be found and clicked.
        waitFor(() -> pages.getAdapter() != null);
        layout(activity);
        // findViewById returns the first img_main in the pager, so every click adds that same
        // sticker.
        View sticker = pages.findViewById(R.id.img_main);
        for (int i = 1; i <= 10; i++) {
            // The loop index is copied into an effectively final local for the lambda. Each click
            // waits for the count to reach i, so stickers are added one at a time.
            int count = i;
            sticker.performClick();
            waitFor(() -> activity.textStickerView.getStickerCount() == count);
        }
        // No toast was shown while the count climbed to ten.
        assertNull(ShadowToast.getTextOfLatestToast());

        // The eleventh click shows max_sticker_toast and leaves the count at 10.
        sticker.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.max_sticker_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(10, activity.textStickerView.getStickerCount());
    }

    @Test
    public void aColourAGradientAndAnImageBackgroundEachShowInTheExportsMargin() throws Exception {
        SquarePicActivity activity = startWithPhoto();
        SizeViewRename size = activity.findViewById(R.id.size);
        // showBackgroundPanel(false) builds bgView. Its listener is taken by reflection so
        // resources can be selected directly, without clicking items.
        activity.showBackgroundPanel(false);
        ViewGroupBgNew.ViewBgItemChangeListener panel = ReflectionHelpers.getField(activity.bgView, "listener");

        ColorRes colour = new ColorRes();
        colour.setColorValue(Color.GREEN);
        // After a green colour is selected, the margin at y 10 is green while the photo's red half
        // is untouched.
        panel.onResSelected(colour, "color");
        layout(activity);
        Bitmap shot = size.exportBitmap(300);
        assertEquals(Color.GREEN, shot.getPixel(150, 10));
        assertEquals(Color.RED, shot.getPixel(60, 150));

        // top to bottom, green into yellow: the top margin is green, the bottom one yellow
        GradientRes gradient = new GradientRes();
        gradient.setGradientColors(new int[]{Color.GREEN, Color.YELLOW});
        gradient.setOrientation(1);
        panel.onResSelected(gradient, "gradient");
        shot = size.exportBitmap(300);
        // y 2 and y 297 sit at the two ends of the export. Near-pure green at the top (green over
        // 240, red under 15) and yellow at the bottom (both over 240) show the gradient spans the
        // whole square.
        int top = shot.getPixel(150, 2);
        int bottom = shot.getPixel(150, 297);
        assertTrue(Color.green(top) > 240 && Color.red(top) < 15);
        assertTrue(Color.green(bottom) > 240 && Color.red(bottom) > 240);
        assertEquals(Color.BLUE, shot.getPixel(240, 150));

        // an image file the panel lists (a downloaded group's picture), scaled to the square
        Bitmap magenta = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        magenta.eraseColor(Color.MAGENTA);
        File file = new File(activity.getCacheDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            magenta.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalImageRes image = new LocalImageRes();
        image.setImageFileName(file.getPath());
        // The file path is given as a CACHE location with SCALE fit.
        image.setImageType(WBRes.LocationType.CACHE);
        image.setFitType(WBImageRes.FitType.SCALE);
        panel.onResSelected(image, "online");
        // The image background loads asynchronously. Magenta at both y 10 and y 290 shows it was
        // scaled over the whole square, with the photo still on top.
        waitFor(() -> size.squareBackground instanceof android.graphics.drawable.BitmapDrawable);
        shot = size.exportBitmap(300);
        assertEquals(Color.MAGENTA, shot.getPixel(150, 10));
        assertEquals(Color.MAGENTA, shot.getPixel(150, 290));
        assertEquals(Color.RED, shot.getPixel(60, 150));
    }

    @Test
    public void theBlurAddItemsOwnPhotoComesBackFromThePickerAsTheBackground() throws Exception {
        SquarePicActivity activity = startWithPhoto();
        SizeViewRename size = activity.findViewById(R.id.size);
        activity.findViewById(com.miribex.libsquare.R.id.ly_blur).performClick(); // bottom bar id 18
        layout(activity);
        // The second group item is index 1. The preceding layout is what gives the RecyclerView
        // its children.
        RecyclerView groups = activity.bgView.findViewById(R.id.ry_group);
        groups.getChildAt(1).findViewById(R.id.iv_four_icon).performClick(); // the own-photo item
        // The pick request is kept so that receiveResult can be matched to the same intent.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Bitmap green = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        File file = new File(activity.getCacheDir(), "own.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An 80 x 80 green PNG is returned as if it had been picked.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // the picked photo, blurred, fills the margin around the photo
        waitFor(() -> size.exportBitmap(300).getPixel(150, 10) == Color.GREEN);
        assertEquals(Color.GREEN, size.exportBitmap(300).getPixel(150, 290));
        assertEquals(Color.RED, size.exportBitmap(300).getPixel(60, 150));
    }

    @Test
    public void backAsksBeforeLeavingAndOnlyLeaveFinishes() throws Exception {
        SquarePicActivity activity = startWithPhoto();
        // A back key-down opens a dialog instead of finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.com_back_canel), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // The positive button, labelled com_back_canel, dismisses the dialog and keeps the editor
        // open. Idling the main looper runs the dismissal.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.com_back_yes), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // The negative button, labelled com_back_yes, is the one that finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
