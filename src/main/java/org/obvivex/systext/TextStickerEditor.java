/*
 * Edits text stickers in place by laying an EditTextView over a TextStickerView and hiding the
 * sticker surface while typing. A tap on a text sticker is passed to the sticker, and an edit
 * request opens the editor on that sticker's TextDrawer. startNewText opens it on a fresh drawer
 * instead. The creatingNew flag tells commitText whether to add a new sticker or refresh the
 * selected one. The EditTextView is created lazily, added over the whole parent, and removed after
 * every commit or close, so each session starts with a new one. The listener gets onEditCommitted
 * when editing opens and onEditCancelled when it closes.
 */
package org.obvivex.systext;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import typeface.TypefaceRegistry;
import org.obvivex.systext.draw.TextDrawer;
import org.obvivex.systext.edit.EditTextView;
import sticker.Sticker;
import textsticker.TextSticker;

/**
 * Manages in-place text sticker editing with a TextStickerView and an EditTextView.
 */
public class TextStickerEditor {
    /**
     * Callbacks for the editor's visibility: onEditCommitted fires as editing starts and
     * onEditCancelled once the editor is closed again.
     */
    public interface EditStateListener {
        void onEditCommitted();
        void onEditCancelled();
    }

    protected ViewGroup parentView;
    protected TextStickerView stickerView;
    private EditTextView editText;
    private String initialText;
    private EditStateListener editStateListener;

    /**
     * True for a session opened by startNewText and false for one opened by editSticker; it
     * decides what commitText does.
     */
    private boolean creatingNew = false;

    public TextStickerEditor(ViewGroup parentView, TextStickerView stickerView, String initialText) {
        this.parentView = parentView;
        this.stickerView = stickerView;
        this.initialText = initialText;

        // Wired once here, so every tap or edit request from this sticker view goes through this
        // editor. Non-text stickers are ignored.
        this.stickerView.setStickerViewClickListener(new TextStickerView.StickerViewClickListener() {
            @Override
            public void onStickerTap(Sticker sticker) {
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker t = (TextSticker) sticker;
                    t.onClicked();
                }
            }

            @Override
            public void onStickerEdit(Sticker sticker) {
                if (sticker == null) {
                    return;
                }
                if (sticker instanceof TextSticker) {
                    TextSticker t = (TextSticker) sticker;
                    editSticker(t.getTextDrawer());
                    TextStickerEditor.this.stickerView.setSurfaceVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * The editor is started and the listener notified inside the try, so an exception there leaves
     * the surface hidden and the listener already told that editing began.
     */
    private void showEditText(TextDrawer drawer) {
        if (editText == null) {
            createEditText(this.initialText);
        }
        if (editText != null) {
            try {
                stickerView.setSurfaceVisibility(View.INVISIBLE);
                editText.setVisibility(View.VISIBLE);
                if (this.editStateListener != null) {
                    this.editStateListener.onEditCommitted();
                }
                editText.startEditing(drawer);
            } catch (Exception e) {

            }
        }
        // Set after the try, so even a failed start marks the session as new and a later commit
        // adds a sticker rather than updating one.
        creatingNew = true;
    }

    /**
     * Called when the EditTextView closes without committing. editText is non-null here because
     * only that view's listener calls this method. The selected text sticker is still refreshed
     * and re-anchored at its own x and y, so edits already applied to its drawer show up.
     */
    private void commitSelection() {
        Sticker s = stickerView.getSelectedSticker();
        if (s != null) {
            if (s instanceof TextSticker) {
                TextSticker t = (TextSticker) s;
                t.refresh();

                int x = t.getX();
                int y = t.getY();
                stickerView.updateSelectedSticker(x, y);
            }
        }
        editText.setVisibility(View.INVISIBLE);
        stickerView.setSurfaceVisibility(View.VISIBLE);
        removeEditText();
        if (this.editStateListener != null) {
            this.editStateListener.onEditCancelled();
        }
    }

    /**
     * Every new EditTextView starts from initialText and fills the whole parent, so it covers the
     * sticker surface.
     */
    private void createEditText(String text) {
        editText = new EditTextView(parentView.getContext(), text);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        parentView.addView(editText, lp);

        editText.setEditingChangedListener(new EditTextView.EditingChangedListener() {
            @Override
            public void onTextCommitted(TextDrawer drawer) {
                commitText(drawer);
            }

            @Override
            public void onEditClosed() {
                commitSelection();
            }
        });
    }

    private void commitText(TextDrawer drawer) {
        editText.setVisibility(View.INVISIBLE);

        if (creatingNew) {
            // A new drawer whose text is null or empty is dropped, so committing a blank new text
            // adds nothing.
            if (drawer != null && drawer.getText() != null && drawer.getText().length() != 0) {
                // The sticker is sized against the sticker view's current width.
                TextSticker ts = new TextSticker(drawer, stickerView.getWidth());
                ts.refresh();

                stickerView.addSticker(ts);
            }

        } else {
            Sticker s = stickerView.getSelectedSticker();
            if (s != null) {
                if (s instanceof TextSticker) {
                    TextSticker t = (TextSticker) s;
                    t.refresh();

                    int x = t.getX();
                    int y = t.getY();

                    stickerView.updateSelectedSticker(x, y);
                }
            }
        }
        // The editor is removed before the surface is shown again and the listener told, so the
        // next session builds a fresh EditTextView.
        removeEditText();
        stickerView.setSurfaceVisibility(View.VISIBLE);
        if (this.editStateListener != null) {
            this.editStateListener.onEditCancelled();
        }
    }

    private void removeEditText() {
        if (editText != null) {
            parentView.removeView(editText);
            editText = null;
        }
    }

    /**
     * The registry must hold at least one typeface, because index 0 is read unconditionally.
     */
    public void startNewText() {
        TextDrawer d = new TextDrawer(parentView.getContext(), "");
        d.setTypeface((Typeface) TypefaceRegistry.getTypefaces().get(0));

        d.setAlignMode(0);
        d.setBackgroundColor(33);
        showEditText(d);
    }

    /**
     * Clears creatingNew, so a later commit refreshes whatever sticker stickerView reports as
     * selected and does not add a new one.
     */
    protected void editSticker(TextDrawer drawer) {
        if (this.editStateListener != null) {
            this.editStateListener.onEditCommitted();
        }
        if (editText == null) {
            createEditText(this.initialText);
        }
        editText.setVisibility(View.VISIBLE);
        editText.startEditing(drawer);
        creatingNew = false;
    }

    public Bitmap getResultBitmap() {
        Bitmap bm = stickerView.getResultBitmap();
        return bm;
    }

    public TextStickerView getStickerView() {
        return stickerView;
    }

    /**
     * Tears down without committing or notifying the listener. removeView is skipped when the
     * editor is no longer a child of parentView.
     */
    public void hideEditor() {
        if (editText != null) {
            editText.dismiss();
            if (parentView.indexOfChild(editText) != -1) {
                parentView.removeView(editText);
            }
            editText = null;
        }
        stickerView.setSurfaceVisibility(View.VISIBLE);
    }

    public void setEditStateListener(EditStateListener listener) {
        this.editStateListener = listener;
    }
}
