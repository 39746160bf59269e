/*
 * Picks colours from a captured bitmap. setActive(true) shows the pointer and takes over its
 * parent's touches, and each touch centres the pointer there and reports the colour of the clamped
 * pixel. setActive(false) hides the pointer and drops the listener. The bitmap is read in the
 * parent's coordinates, so it should match the parent's size.
 */
package straw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import color.OnColorChangedListener;

import org.obvivex.syslayerselector.widget.pointer.TouchPointView;

/**
 * Eyedropper: while active, a touch on the pointer's parent moves the pointer there and reports
 * the colour of the bitmap (a capture of the parent) under it.
 */
public class StrawTool {
    /**
     * Lets the host lock its other touch handling while the tool is active.
     */
    public interface Callback {
        void onLockTouch(Boolean isOpen);
    }

    private final TouchPointView pointerView;
    private Callback callback;
    private OnColorChangedListener colorListener;
    private Bitmap bitmap;

    public StrawTool(Context context, TouchPointView pointerView) {
        this.pointerView = pointerView;
    }

    public void setListeners(Callback callback, OnColorChangedListener colorListener) {
        this.callback = callback;
        this.colorListener = colorListener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setActive(boolean active) {
        View parent = (View) pointerView.getParent();
        pointerView.setVisibility(active ? View.VISIBLE : View.GONE);
        if (callback != null) {
            callback.onLockTouch(active);
        }
        if (parent != null) {
            parent.setOnTouchListener(active ? new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pick(event.getX(), event.getY());
                    // Consuming every event keeps the parent sending moves, so the pointer follows
                    // a drag.
                    return true;
                }
            } : null);
        }
    }

    private void pick(float x, float y) {
        pointerView.setX(x - pointerView.getWidth() / 2f);
        pointerView.setY(y - pointerView.getHeight() / 2f);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Clamping keeps getPixel in range: for example, x = -4 gives 0, and x = 1100 on a
        // 1080-wide bitmap gives 1079.
        int px = Math.min(Math.max((int) x, 0), bitmap.getWidth() - 1);
        int py = Math.min(Math.max((int) y, 0), bitmap.getHeight() - 1);
        if (colorListener != null) {
            colorListener.onColorChanged(bitmap.getPixel(px, py), false);
        }
    }
}
