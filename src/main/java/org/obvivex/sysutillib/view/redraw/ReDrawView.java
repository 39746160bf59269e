package org.obvivex.sysutillib.view.redraw;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view whose subclass draws all its content in drawContent on every redraw.
 */
public abstract class ReDrawView extends View {

    public ReDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void drawContent(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
    }
}
