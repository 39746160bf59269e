/*
 * Turns a stream of MotionEvents into move, scale and rotate callbacks on a GestureListener.
 * onTouchEvent keeps a mode value plus the last point, span and angle between events. With one
 * finger down it reports per-move deltas. A second finger switches it to reporting the scale ratio
 * and rotation change about the midpoint of the first two pointers, and lifting a finger
 * re-anchors before moves resume. Callers must feed a view's touch events to onTouchEvent in
 * order.
 */
package app.download;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TwoFingerGestureDetector {
    /**
     * Distance and angle between the first two pointers at the previous event. Both are reset when
     * a second finger goes down, so each callback reports change since the last event.
     */
    private float lastSpan;
    private float lastAngle;
    private int mode = 0;//1 move, 2 re-anchor after a finger lifts, 3 scale and rotate
    /**
     * Position of pointer index 0 at the last reported move, used to turn absolute coordinates
     * into deltas.
     */
    private PointF lastPoint = new PointF();
    private boolean touching = false;
    private GestureListener listener;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;

    public abstract static class GestureListener {
        public abstract void onMove(float dx, float dy);

        public abstract void onScale(float scale, float x, float y);

        public abstract void onRotate(float angle, float x, float y);
    }

    /**
     * 创建一个 TwoFingerGestureDetector 探测器.
     */
    public TwoFingerGestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    /**
     * 返回第一个点和第二个点的角度值.
     */
    private float computeAngle(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);

        float angle = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
        return angle;

    }

    /**
     * 返回第一个点和第二个点的距离值.
     */
    private float computeSpan(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 处理触摸事件.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Masking strips the pointer index bits, so pointer-down and pointer-up match their
            // cases whichever finger acted.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    touching = true;

                    if (mode == 1) {
                        if (listener != null) {
                            listener.onMove(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                        }
                        lastPoint.set(event.getX(), event.getY());
                    }
                    // Mode 2 swallows one move to reset lastPoint. After a finger lifts, pointer
                    // index 0 may be a different finger, and a delta against the old point would
                    // make the content jump.
                    if (mode == 2) {
                        mode = 1;
                        lastPoint.set(event.getX(), event.getY());
                    }
                    if (mode == 3) {
                        if (scaleEnabled) {
                            float span = computeSpan(event);

                            // Skipped when the previous span is zero, which would give an infinite
                            // ratio. Example: fingers going from 100 to 120 px apart give onScale
                            // 1.2. A drop from 100 to 15 gives 0.15, which is below 0.2 and not
                            // reported, though lastSpan still takes the new value.
                            if (lastSpan != 0) {
                                float ratio = span / lastSpan;
                                if (ratio >= 0.2f) {
                                    if (listener != null) {
                                        listener.onScale(ratio, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                                    }
                                }
                            }
                            lastSpan = span;
                        }
                        if (rotateEnabled) {
                            float angle = computeAngle(event);
                            // Reports the change in degrees since the last event, e.g. 30 then 35
                            // gives 5, about the same midpoint as scaling.
                            float deltaAngle = angle - lastAngle;
                            if (listener != null) {
                                listener.onRotate(deltaAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                            }
                            lastAngle = angle;
                        }

                        // Returning here stops the fall-through into the pointer-down case, so a
                        // two-finger move never re-captures span and angle.
                        return true;
                    }
                    // falls through to the second-finger handling
                case MotionEvent.ACTION_POINTER_DOWN:
                    touching = true;
                    // Only an action index of 1 or more starts two-finger mode and captures the
                    // starting span and angle.
                    if (event.getActionIndex() >= 1) {
                        lastSpan = computeSpan(event);
                        lastAngle = computeAngle(event);
                        mode = 3;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touching = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    touching = false;
                    // With one finger still down, movement does not resume directly; the next move
                    // re-anchors first.
                    mode = 2;
                    break;
                case MotionEvent.ACTION_DOWN:
                    touching = true;
                    // Each new gesture starts in single-finger mode anchored at the touch point.
                    // This also replaces any mode left from the previous gesture, since ACTION_UP
                    // leaves mode unchanged.
                    mode = 1;
                    lastPoint.set(event.getX(), event.getY());
                    break;
            }

            return true;
        } catch (Throwable e) {
            // Any exception, such as reading a second pointer that is not present, is printed, and
            // the event is reported as unhandled by returning false.
            e.printStackTrace();
            return false;
        }
    }
}
