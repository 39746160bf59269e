/*
 * Draws a white ring with a 3-pixel stroke, centred in the view, with a cross whose arms reach
 * half the radius.
 */
package org.obvivex.syslayerselector.widget.pointer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eyedropper's pointer: a ring with a cross at the view's centre.
 */
public class TouchPointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TouchPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the ring inside the bounds: a 60×40 view gives centre
        // (30, 20) and radius 17, so the cross spans 8.5 each way.
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawLine(cx - r / 2, cy, cx + r / 2, cy, paint);
        canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, paint);
    }
}
