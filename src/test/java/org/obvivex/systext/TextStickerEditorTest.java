/*
 * Drives TextStickerEditor on a 400 x 300 sticker view inside a frame in a real activity, with the
 * EmptyTextBoundsPaint shadow in place. Starting new text opens an EditTextView as the root's last
 * child, and its confirm or cancel button decides whether a text sticker is added. The cases check
 * the added sticker's text, typeface and colour, and where it shows in the editor's result bitmap.
 * They also check that a tap on the sticker reopens the editor with its text, and that cancel or
 * empty text adds nothing.
 */
package org.obvivex.systext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import fontmanager.FontList;
import typeface.TypefaceRegistry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.systext.edit.EditTextView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import textsticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EmptyTextBoundsPaint.class)
public class TextStickerEditorTest {
    private final List<Typeface> typefaces = new ArrayList<>();
    private FrameLayout root;
    private TextStickerView stickerView;
    private TextStickerEditor editor;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the fonts InstaBokehApplication loads at start
        FontList fontList = new FontList(activity);
        // The same loaded typefaces go to both InstaTextView's list and TypefaceRegistry, so a
        // font picked in the editor can be checked against the typefaces list by identity.
        for (int i = 0; i < fontList.getCount(); i++) {
            typefaces.add(fontList.getFont(i).loadTypeface(activity));
        }
        InstaTextView.setTfList(typefaces);
        TypefaceRegistry.setTypefaces(typefaces);

        // as SquarePicActivity.initTextSticker builds it
        root = new FrameLayout(activity);
        stickerView = new TextStickerView(activity, null);
        root.addView(stickerView, new FrameLayout.LayoutParams(400, 300));
        activity.setContentView(root);
        // Idling the main looper lets posted layout work finish before the editor is built on the
        // root and sticker view.
        shadowOf(Looper.getMainLooper()).idle();
        editor = new TextStickerEditor(root, stickerView, "instabokeh");
    }

    private EditTextView editView() {
        // The editor adds its edit view as the root's last child; a visible last child of that
        // type means the editor is open.
        View last = root.getChildAt(root.getChildCount() - 1);
        assertTrue(last instanceof EditTextView);
        assertEquals(View.VISIBLE, last.getVisibility());
        return (EditTextView) last;
    }

    private static void type(EditTextView edit, String text) {
        ((EditText) edit.findViewById(R.id.editText1)).setText(text);
    }

    // Bounds of the opaque pixels near the given colour (edges are blended), or an empty rect.
    private static Rect pixelsOf(Bitmap bitmap, int color) {
        // Starts empty, and union grows it around each matching pixel, so the result is the
        // bounding box of all matches.
        Rect found = new Rect();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // Alpha above 200 skips faint blended edge pixels, and each channel must be within
                // 40 of the wanted colour.
                if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(color)) < 40
                        && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    found.union(x, y);
                }
            }
        }
        return found;
    }

    private void tap(float x, float y) {
        // Touches go to the sticker view's first child rather than to the sticker view itself.
        View canvas = stickerView.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, with no move between them.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void committedTextIsDrawnWhereTheStickerStandsAndATapEditsItAgain() {
        editor.startNewText();
        EditTextView edit = editView();
        type(edit, "Hello");
        GridView fonts = (GridView) edit.findViewById(R.id.font_list);
        // font_name2 in row 0 is expected to select typefaces.get(1), as asserted after confirm.
        fonts.getAdapter().getView(0, null, fonts).findViewById(R.id.font_name2).performClick();
        ((ViewGroup) edit.findViewById(R.id.color_grid)).getChildAt(2).performClick();
        edit.findViewById(R.id.confirm_button).performClick();

        assertEquals(1, stickerView.getStickerCount());
        TextSticker sticker = (TextSticker) stickerView.getSelectedSticker();
        assertEquals("Hello", sticker.text);
        assertSame(typefaces.get(1), sticker.getTextDrawer().getPaint().getTypeface());
        Bitmap result = editor.getResultBitmap();
        Rect text = pixelsOf(result, 0xFFE53935);
        assertTrue(text.width() > 20);
        // (200, 150) is the centre of the 400 x 300 canvas, where the new sticker is expected to
        // stand, and the text must span over 20 px there.
        assertTrue(text.contains(200, 150));

        // A tap at the sticker's centre must reopen the edit view holding its text.
        tap(200, 150);
        assertEquals("Hello", ((EditText) editView().findViewById(R.id.editText1)).getText().toString());
    }

    @Test
    public void cancelLeavesTheCanvasUnchanged() {
        editor.startNewText();
        EditTextView edit = editView();
        type(edit, "Hello");
        edit.findViewById(R.id.cancel_button).performClick();

        assertEquals(0, stickerView.getStickerCount());
        // An all-transparent bitmap of the same size, so cancel must leave not a single pixel
        // drawn.
        assertTrue(editor.getResultBitmap().sameAs(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void emptyTextIsNotAdded() {
        editor.startNewText();
        // Confirm with nothing typed.
        editView().findViewById(R.id.confirm_button).performClick();

        assertEquals(0, stickerView.getStickerCount());
    }
}
