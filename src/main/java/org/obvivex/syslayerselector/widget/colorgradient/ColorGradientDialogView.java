package org.obvivex.syslayerselector.widget.colorgradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Shows a left-to-right gradient of the given colours for a dialog; reset brings back the
 * colours it was built with.
 */
public class ColorGradientDialogView extends View {
    private final int[] initialColors;
    private int[] colors;
    private final Paint paint = new Paint();

    public ColorGradientDialogView(Context context, int[] colors) {
        super(context);
        this.initialColors = colors.clone();
        this.colors = colors.clone();
        setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
    }

    public void reset() {
        colors = initialColors.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
