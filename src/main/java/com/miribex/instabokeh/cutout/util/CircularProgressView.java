/*
 * Draws a white ring outline whose arc grows clockwise from the top by 360 degrees times the
 * clamped progress.
 */
package com.miribex.instabokeh.cutout.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress as a ring filling clockwise from the top; progress runs 0..1.
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        // Values are clamped, so 1.5 draws a full ring and -0.2 draws nothing.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side. A 100 by 100 view gets a 10-pixel stroke on
        // the oval from 10 to 90, leaving a 5-pixel margin.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // A start of -90 is twelve o'clock, so progress 0.25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
