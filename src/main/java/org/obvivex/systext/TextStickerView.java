/*
 * Shows text stickers on a StickerCanvasView and tracks which one is selected. The view builds and
 * starts its own canvas, which a host can replace through setStickerCanvasView. The canvas reports
 * touches to onStickerTouched, which either selects a sticker and reports a tap, or reports an
 * edit when the already selected text sticker is touched again. The add, move and remove helpers
 * act on the current canvas and refresh it.
 */
package org.obvivex.systext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.obvivex.instasticker.drawonview.StickerCanvasView;
import sticker.Sticker;
import textsticker.TextSticker;

/**
 * Holds the text stickers of an editor on a sticker canvas: its own until the host hands over a
 * shared one. A tap on a sticker selects it; a tap on the selected text sticker asks for its edit.
 */
public class TextStickerView extends FrameLayout implements StickerCanvasView.StickerCallBack {
    public interface StickerViewClickListener {
        void onStickerTap(Sticker sticker);

        void onStickerEdit(Sticker sticker);
    }

    /**
     * Set by touches and by addSticker; null when a touch hit no sticker.
     */
    protected Sticker currentSticker;
    protected StickerCanvasView stickerCanvas;
    private StickerViewClickListener clickListener;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The own canvas fills this view and is rendering from construction.
        StickerCanvasView canvas = new StickerCanvasView(context);
        addView(canvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        canvas.startRender();
        canvas.setStickerCallBack(this);
        stickerCanvas = canvas;
    }

    // The own canvas is dropped when a shared one takes its place.
    public void setStickerCanvasView(StickerCanvasView canvas) {
        // Only a canvas that is this view's child is removed; the new canvas is not added as a
        // child here.
        if (stickerCanvas != null && stickerCanvas != canvas && stickerCanvas.getParent() == this) {
            removeView(stickerCanvas);
        }
        stickerCanvas = canvas;
    }

    public void setStickerViewClickListener(StickerViewClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onStickerTouched(Sticker sticker) {
        // A touch on empty canvas clears the selection.
        if (sticker == null) {
            currentSticker = null;
            return;
        }
        // A second touch on the already selected sticker counts as an edit request.
        if (sticker == currentSticker) {
            // only a text sticker (one with a drawer) is edited; an image sticker stays selected
            if (clickListener != null && sticker instanceof TextSticker && ((TextSticker) sticker).getTextDrawer() != null) {
                clickListener.onStickerEdit(sticker);
            }
        } else {
            // A touch on another sticker moves the selection to it and reports a tap.
            currentSticker = sticker;
            if (clickListener != null) {
                clickListener.onStickerTap(sticker);
            }
        }
    }

    public void setSurfaceVisibility(int visibility) {
        stickerCanvas.setVisibility(visibility);
    }

    public Sticker getSelectedSticker() {
        return currentSticker;
    }

    // Moves the selected sticker by (x, y) in its image coordinates.
    public void updateSelectedSticker(int x, int y) {
        if (currentSticker != null) {
            stickerCanvas.moveSticker(currentSticker, x, y);
        }
        // Refreshes even when nothing is selected.
        stickerCanvas.refresh();
    }

    public void addSticker(Sticker sticker) {
        // Added with identity matrices, so it starts untransformed.
        stickerCanvas.addSticker(sticker, new Matrix(), new Matrix(), new Matrix());
        // A new sticker becomes the selection without any tap callback.
        currentSticker = sticker;
        stickerCanvas.refresh();
    }

    // Takes the selected sticker off the canvas; currentSticker still names it afterwards.
    public void removeSticker() {
        if (currentSticker != null) {
            stickerCanvas.removeSticker(currentSticker);
            stickerCanvas.refresh();
        }
    }

    public int getStickerCount() {
        return stickerCanvas.getStickersCount();
    }

    public Bitmap getResultBitmap() {
        return stickerCanvas.getResultBitmap();
    }
}
