/*
 * Each touch event goes first to a ScaleGestureDetector, whose pinch steps scale the inherited
 * suppMatrix. It then goes through a switch that pans or rotates from the pointer state saved at
 * the previous event. Every change lands in suppMatrix and is shown through applyMatrix or
 * rotateBy, so it stacks on the zoom, rotation and mirror the base class already holds.
 */
package com.miribex.libsquare.fx.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Touch on top of ImageViewTouchBase: one finger pans, two fingers zoom and, when enabled,
 * rotate. A locked view leaves the touches to its parent.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    private boolean scaleEnabled = true;
    private boolean rotationEnabled = false;
    private boolean lockTouch = false;
    /**
     * The first pointer's position and the two-finger angle at the previous event; each move
     * applies only the change since then.
     */
    private float lastX, lastY, lastAngle;
    private final ScaleGestureDetector scaleDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scaleEnabled) {
                    // Scaling about the focus point keeps the spot between the fingers still.
                    // Returning true makes each factor relative to the last event, so a span going
                    // from 200 to 220 pixels scales by 1.1.
                    suppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setLockTouch(Boolean lock) {
        lockTouch = lock;
    }

    /**
     * Degrees, from -180 to 180, of the line from pointer 0 to pointer 1.
     */
    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false hands the whole gesture to the parent, and no pointer state is tracked.
        if (lockTouch || getImageBitmap() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                } else if (rotationEnabled) {
                    float a = angle(event);
                    rotateBy(a - lastAngle);
                    lastAngle = a;
                }
                // Kept current even while two fingers move, so lifting one finger and panning does
                // not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left down goes on panning from where it is
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
        }
        return true;
    }
}
