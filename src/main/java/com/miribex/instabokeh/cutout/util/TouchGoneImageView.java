/*
 * Hides itself on touch: while visible, any touch event clears its animation and posts a step that
 * drops the image, sets the view GONE and calls the OnGoneListener.
 */
package com.miribex.instabokeh.cutout.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchGoneImageView extends NoRecycleImageView {
    private OnGoneListener goneListener;

    public TouchGoneImageView(Context context) {
        super(context);
    }

    public TouchGoneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchGoneImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnGoneListener {
        void onGone();
    }

    public void setITouchGone(OnGoneListener listener) {
        this.goneListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getVisibility() == VISIBLE) {
            clearAnimation();
            // Posting delays the change until the current dispatch returns, and the event itself
            // is still passed on below.
            post(new Runnable() {
                @Override
                public void run() {
                    setImageDrawable(null);
                    setVisibility(GONE);
                    if (goneListener != null)
                        goneListener.onGone();
                }
            });
        }
        return super.dispatchTouchEvent(ev);
    }
}
