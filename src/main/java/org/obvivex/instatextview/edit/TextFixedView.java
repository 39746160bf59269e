/*
 * Draws the drawer's text in a preview, shrunk uniformly so the drawer's clip rectangle fits the
 * view, and centred. Callers attach a TextDrawer, then change its typeface or toggle the caret.
 * Those setters invalidate, so onDraw repaints from the drawer's current clip rect, text bounds
 * and colour. onShown and onHidden switch the caret on and off.
 */
package org.obvivex.instatextview.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import org.obvivex.systext.draw.TextDrawer;

/**
 * Preview of the text being edited: the drawer's text centred, shrunk to fit the view.
 */
public class TextFixedView extends View {
    private TextDrawer textDrawer;
    /** Opacity of the bubble behind the text, 0..255, as the bubble panel's slider sets it. */
    private int bgAlpha = 255;
    private boolean showCaretFlag;
    private final Paint paint = new Paint();

    public TextFixedView(Context context) {
        super(context);
    }

    public TextFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void setTextDrawer(TextDrawer drawer) {
        this.textDrawer = drawer;
        invalidate();
    }

    public void setTextTypeface(Typeface typeface) {
        if (textDrawer != null) {
            textDrawer.setTypeface(typeface);
            invalidate();
        }
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public boolean isShowCaretFlag() {
        return showCaretFlag;
    }

    public void setShowCaretFlag(boolean showCaretFlag) {
        this.showCaretFlag = showCaretFlag;
        invalidate();
    }

    public void onShown() {
        setShowCaretFlag(true);
    }

    public void onHidden() {
        setShowCaretFlag(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textDrawer == null || textDrawer.getText().length() == 0) {
            return;
        }
        Rect clip = textDrawer.getClipRect();
        Rect box = textDrawer.getTextBounds();
        // A clip with zero width or height would make the scale below divide by zero, so nothing
        // is drawn.
        if (clip.width() <= 0 || clip.height() <= 0) {
            return;
        }
        // The scale is capped at 1, so text only shrinks. For a 300x200 view and a 600x200 clip,
        // this is min(1, min(0.5, 1)) = 0.5.
        float scale = Math.min(1f, Math.min(getWidth() / (float) clip.width(), getHeight() / (float) clip.height()));
        canvas.save();
        // Centres the scaled clip: in that example the offsets are (300-300)/2 = 0 and (200-100)/2
        // = 50.
        canvas.translate((getWidth() - clip.width() * scale) / 2f, (getHeight() - clip.height() * scale) / 2f);
        canvas.scale(scale, scale);
        if (showCaretFlag) {
            paint.setColor(textDrawer.getColor());
            // The caret is a 3-unit bar at the clip's right edge, drawn after scaling so it
            // shrinks with the text.
            canvas.drawRect(clip.width() - 3, 0, clip.width(), clip.height(), paint);
        }
        // Centres the text bounds inside the clip using integer division.
        textDrawer.draw(canvas, (clip.width() - box.width()) / 2, (clip.height() - box.height()) / 2);
        canvas.restore();
    }
}
