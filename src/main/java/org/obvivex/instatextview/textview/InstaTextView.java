/*
 * Stacks its layers in the order they are added: the free-space tap view, the sticker view above
 * it, then the label bar and the edit overlay, which are created on first use. A tap on free space
 * shows the label bar. Editing a sticker or adding a text routes a text drawer into editText or
 * editNewText. A commit passes that drawer to placeText together with the add flag stored in the
 * editor. Subclasses can override editText, editNewText and createListLabelView to swap the editor
 * or bar, and can call placeText themselves.
 */
package org.obvivex.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.systext.TextStickerView;
import org.obvivex.systext.draw.TextDrawer;
import org.obvivex.systext.edit.EditTextView;
import sticker.Sticker;
import textsticker.TextSticker;

/**
 * Self-contained text layer: a tap on free space opens the label bar, whose Text button starts a
 * new text in the edit overlay; committed texts become stickers, and a tap on the selected sticker
 * edits it. The typeface list is app-wide, set at start.
 */
public class InstaTextView extends FrameLayout {
    /**
     * Shared by every instance; addText reads its first entry, so setTfList must be given a
     * non-empty list before any text is added.
     */
    private static List<Typeface> tfList;

    protected TextStickerView showTextView;
    protected View freeEditClickView;
    protected FrameLayout editLayout;
    protected EditTextView editTextView;
    protected ListLabelView listLabelView;

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public InstaTextView(Context context) {
        super(context);
        init();
    }

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // The free-space view lies under the stickers, so it only gets taps that miss them.
    private void init() {
        freeEditClickView = new View(getContext());
        addView(freeEditClickView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        freeEditClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showListLabelView();
            }
        });
        showTextView = new TextStickerView(getContext(), null);
        addView(showTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showTextView.setStickerViewClickListener(new TextStickerView.StickerViewClickListener() {
            @Override
            public void onStickerTap(Sticker sticker) {
            }

            @Override
            public void onStickerEdit(Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    editText(((TextSticker) sticker).getTextDrawer());
                }
            }
        });
    }

    public ListLabelView createListLabelView() {
        return new ListLabelView(getContext());
    }

    private void showListLabelView() {
        if (listLabelView == null) {
            listLabelView = createListLabelView();
            listLabelView.setInstaTextView(this);
            // Created once and kept, so later taps only make it visible again; it is pinned to the
            // bottom at its own height.
            addView(listLabelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        listLabelView.setVisibility(VISIBLE);
    }

    public void initEditLayout() {
        editLayout = new FrameLayout(getContext());
        addView(editLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editTextView = new EditTextView(getContext(), "Text");
        editTextView.setVisibility(INVISIBLE);
        editLayout.addView(editTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editTextView.setEditingChangedListener(new EditTextView.EditingChangedListener() {
            @Override
            public void onTextCommitted(TextDrawer drawer) {
                // The overlay is hidden before the sticker is placed, and the add flag comes from
                // whichever of editText or editNewText last set it.
                finishEdit();
                placeText(drawer, editTextView.isAddFlag());
            }

            @Override
            public void onEditClosed() {
                finishEdit();
            }
        });
    }

    /** A new, non-empty text becomes a sticker; an edited one redraws the selected sticker. */
    protected void placeText(TextDrawer drawer, boolean add) {
        if (add) {
            if (drawer != null && drawer.getText().length() != 0) {
                // On add, a null or empty drawer creates no sticker, so committing a blank new
                // text leaves nothing behind; the sticker is sized from this view's width.
                TextSticker sticker = new TextSticker(drawer, getWidth());
                sticker.refresh();
                showTextView.addSticker(sticker);
            }
        } else if (showTextView.getSelectedSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) showTextView.getSelectedSticker();
            sticker.refresh();
            // Passes the sticker's own x and y, so the selected sticker is refreshed in place.
            showTextView.updateSelectedSticker(sticker.getX(), sticker.getY());
        }
    }

    private void finishEdit() {
        editTextView.setVisibility(INVISIBLE);
        freeEditClickView.setVisibility(VISIBLE);
    }

    public void editText(TextDrawer drawer) {
        // Either field being null means the overlay was never built, so it is built once here; the
        // drawer is set before the add flag that the commit listener reads later.
        if (editLayout == null || editTextView == null) {
            initEditLayout();
        }
        editTextView.setTextDrawer(drawer);
        editTextView.setAddFlag(false);
    }

    public void editNewText(TextDrawer drawer) {
        if (editLayout == null || editTextView == null) {
            initEditLayout();
        }
        editTextView.setTextDrawer(drawer);
        editTextView.setAddFlag(true);
    }

    // A new text in the first typeface of the list.
    public void addText() {
        TextDrawer drawer = new TextDrawer(getContext(), "");
        drawer.setTypeface(tfList.get(0));
        drawer.setTypefaceIndex(0);
        // Hiding the free-space view keeps taps from reopening the label bar while the new text is
        // edited; finishEdit shows it again.
        freeEditClickView.setVisibility(INVISIBLE);
        editNewText(drawer);
    }
}
