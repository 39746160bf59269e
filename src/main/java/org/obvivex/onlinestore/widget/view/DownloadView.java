/*
 * Draws a circular progress indicator: a white ring inset by 10dp padding, overlaid with a
 * semi-transparent wedge that sweeps clockwise from twelve o'clock in proportion to progress.
 * setProgress stores the value and redraws, and once progress passes 98 nothing is drawn at all.
 */
package org.obvivex.onlinestore.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import display.DensityUtil;

public class DownloadView extends View {
    private int progress = 0;
    private Paint paint;
    private int padding;
    public DownloadView(Context context, AttributeSet attrs) {
        super(context,attrs);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        padding = DensityUtil.dip2px(getContext(), 10);
    }
    /**
     * Does not call invalidate, so the last drawn wedge stays until something else triggers a
     * redraw.
     */
    public void reset(){
        progress = 0;
    }
    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(progress>98)
            return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 5));
        RectF rect = new RectF(padding, padding, getWidth()-padding, getHeight()-padding);
        canvas.drawOval(rect,paint);

        // Percent to degrees in integer math: 50 gives 180, and 33 gives 11880/100 truncated to
        // 118.
        int deg = progress*360/100;
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(150);
        canvas.drawArc(rect, -90, deg, true, paint);
    }
}
