package org.obvivex.sysutillib.view.redraw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view whose subclass draws all its content in drawContent on every redraw, with a shared
 * paint, the view's size and the blend modes for masking.
 */
public abstract class ReDrawView extends View {
    /**
     * Anti-aliases edges and filters bitmaps when they are scaled.
     */
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Both sizes stay 0 until the first onSizeChanged, i.e. before layout.
     */
    protected int viewWidth;
    protected int viewHeight;
    // keeps the destination where the source has pixels
    protected PorterDuffXfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    // draws the source only where the destination has pixels
    protected PorterDuffXfermode insideXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * Turns the pixels under the source fully transparent.
     */
    protected PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public ReDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void drawContent(Canvas canvas);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn by View.draw before this, so drawContent only paints over it.
        drawContent(canvas);
    }
}
