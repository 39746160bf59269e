/*
 * Swaps between a plain bitmap and a pressed bitmap read from assets. The pressed one shows while
 * the view is selected and, when touchFlag is on, from a finger's down until its up or cancel. The
 * paths must be set before loadImages, which reads both and shows the one matching the current
 * selection.
 */
package org.obvivex.instatextview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import bitmap.BitmapFileLoader;

/**
 * Tab icon read from two asset images: the plain one, and the pressed one shown while selected
 * or touched (unless touch feedback is off).
 */
public class SelectorImageView extends ImageView {
    private String imgPath;
    private String imgPressedPath;
    private Bitmap image;
    private Bitmap pressedImage;
    private boolean touchFlag = true;

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgPressedPath(String imgPressedPath) {
        this.imgPressedPath = imgPressedPath;
    }

    public void setTouchFlag(boolean touchFlag) {
        this.touchFlag = touchFlag;
    }

    public void loadImages() {
        // A null path leaves that bitmap null; show then falls back to the plain image or keeps
        // the current drawable.
        image = imgPath == null ? null : BitmapFileLoader.loadFromAssets(getResources(), imgPath);
        pressedImage = imgPressedPath == null ? null : BitmapFileLoader.loadFromAssets(getResources(), imgPressedPath);
        show(isSelected());
    }

    /** Back to the plain image, unselected. */
    public void reset() {
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        show(selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchFlag) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                show(true);
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                show(isSelected());
        }
        // The event still goes to ImageView, so clicks are delivered whether or not the image
        // changed.
        return super.onTouchEvent(event);
    }

    private void show(boolean pressed) {
        Bitmap shown = pressed && pressedImage != null ? pressedImage : image;
        // A null or recycled bitmap is skipped, leaving the previously shown image in place.
        if (shown != null && !shown.isRecycled())
            setImageBitmap(shown);
    }
}
