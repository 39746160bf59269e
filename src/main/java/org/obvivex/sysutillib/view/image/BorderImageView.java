/*
 * Image view that clips its whole drawing, background included, to a shape rebuilt on every draw.
 * By default the shape is a rounded rectangle. When circleState is true, it is instead a circle
 * filling the shorter side, and radius is ignored. Both setters redraw the view.
 */
package org.obvivex.sysutillib.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An image view clipped, background included, to a circle or to corners of the given radius.
 */
public class BorderImageView extends IgnoreRecycleImageView {
    private boolean circleState = false;
    private int radius = 0;
    private final Path clipPath = new Path();

    public BorderImageView(Context context) {
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleState(boolean circleState) {
        this.circleState = circleState;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Rebuilt every draw so the shape follows size changes without a separate hook.
        clipPath.reset();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        if (circleState) {
            // Diameter is the shorter side: a 200×100 view gets a circle of radius 50 centred at
            // (100, 50).
            clipPath.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            // With the default radius 0 this is a plain rectangle clip.
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // Save and restore keep the clip from leaking into drawing that follows this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
