/*
 * Paints a TextDrawer's text with optional effect passes and reports the area that painting
 * covers. setStyles picks the effects, and a null argument turns that effect off; getFlags and
 * update read the same fields. draw paints shadow, glow and outline through drawStyled, then the
 * fill, then the reflection, each pass going through drawText so the glyphs line up. update grows
 * the drawer's text box by the largest reach of those passes, and that is the rectangle getBounds
 * returns.
 */
package org.obvivex.systext.draw;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Lays out and paints a TextDrawer's lines: alignment, line and letter spacing, plus the optional
 * effect styles (shadow, glow, outline, fill colour, reflection). Coordinates are those of the text
 * box, whose top-left is the (x, y) given to draw.
 */
public class TextLayoutHelper {
    /**
     * Each flag is a separate bit, so getFlags can OR them together; outline plus glow gives 1 | 8
     * = 9.
     */
    public static final int FLAG_OUTLINE = 1;
    public static final int FLAG_SHADOW = 2;
    public static final int FLAG_FILL = 4;
    public static final int FLAG_GLOW = 8;
    public static final int FLAG_REFLECT = 16;

    public static class OutlineStyle {
        public int color;
        public float width;

        public OutlineStyle(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    public static class ShadowStyle {
        public int color;
        public float radius;
        public float dx;
        public float dy;

        public ShadowStyle(int color, float radius, float dx, float dy) {
            this.color = color;
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
        }
    }

    public static class FillStyle {
        public int color;

        public FillStyle(int color) {
            this.color = color;
        }
    }

    public static class GlowStyle {
        public int color;
        public float radius;

        public GlowStyle(int color, float radius) {
            this.color = color;
            this.radius = radius;
        }
    }

    public static class ReflectStyle {
        public float gap;
        public int alpha;

        public ReflectStyle(float gap, int alpha) {
            this.gap = gap;
            this.alpha = alpha;
        }
    }

    /**
     * The drawer's text, paint, lines and spacing are read again on every update and draw, so
     * later changes to the drawer show without calling setStyles again.
     */
    private final TextDrawer drawer;
    private OutlineStyle outlineStyle;
    private ShadowStyle shadowStyle;
    private FillStyle fillStyle;
    private GlowStyle glowStyle;
    private ReflectStyle reflectStyle;
    /**
     * Ranges over 0 to 255 and scales the alpha of every pass; 255 leaves alpha unchanged.
     */
    private int opacity = 255;
    /**
     * getBounds hands out this same instance, and the next update overwrites it in place.
     */
    private final Rect bounds = new Rect();
    private final Paint stylePaint = new Paint();

    public TextLayoutHelper(TextDrawer drawer) {
        this.drawer = drawer;
    }

    public void setStyles(OutlineStyle outline, ShadowStyle shadow, FillStyle fill, GlowStyle glow, ReflectStyle reflect) {
        outlineStyle = outline;
        shadowStyle = shadow;
        fillStyle = fill;
        glowStyle = glow;
        reflectStyle = reflect;
    }

    public void setOpacity(int alpha) {
        opacity = alpha;
    }

    /**
     * With every style cleared, the bounds shrink back to the text box plus the drawer's own
     * stroke and shadow layer.
     */
    public void release() {
        setStyles(null, null, null, null, null);
        update();
    }

    public int getFlags() {
        int flags = 0;
        if (outlineStyle != null) flags |= FLAG_OUTLINE;
        if (shadowStyle != null) flags |= FLAG_SHADOW;
        if (fillStyle != null) flags |= FLAG_FILL;
        if (glowStyle != null) flags |= FLAG_GLOW;
        if (reflectStyle != null) flags |= FLAG_REFLECT;
        return flags;
    }

    public Rect getBounds() {
        update();
        return bounds;
    }

    /**
     * Bounds of what draw paints, relative to the text box at (0, 0): the box grown by the paint's
     * shadow layer, the outline stroke and the styles.
     */
    public void update() {
        Rect box = drawer.getTextBounds();
        Paint paint = drawer.getPaint();
        // Padding takes the largest of stroke, outline width and glow radius rather than their
        // sum, because each pass is drawn separately around the same glyphs.
        float pad = drawer.isOutlined() ? drawer.getStrokePaint().getStrokeWidth() : 0;
        if (outlineStyle != null) pad = Math.max(pad, outlineStyle.width);
        if (glowStyle != null) pad = Math.max(pad, glowStyle.radius);
        float left = pad, top = pad, right = pad, bottom = pad;
        // A shadow reaches radius around a point shifted by (dx, dy); with radius 4 and dx 3, left
        // needs 1 and right needs 7, and neither side drops below pad.
        float radius = paint.getShadowLayerRadius();
        if (radius > 0) {
            left = Math.max(left, radius - paint.getShadowLayerDx());
            right = Math.max(right, radius + paint.getShadowLayerDx());
            top = Math.max(top, radius - paint.getShadowLayerDy());
            bottom = Math.max(bottom, radius + paint.getShadowLayerDy());
        }
        if (shadowStyle != null) {
            left = Math.max(left, shadowStyle.radius - shadowStyle.dx);
            right = Math.max(right, shadowStyle.radius + shadowStyle.dx);
            top = Math.max(top, shadowStyle.radius - shadowStyle.dy);
            bottom = Math.max(bottom, shadowStyle.radius + shadowStyle.dy);
        }
        if (reflectStyle != null) {
            // The mirrored copy fills a whole box height below the gap, so the bottom grows by
            // that much.
            bottom += box.height() + reflectStyle.gap;
        }
        // Rounding up keeps fractional reach inside; a 100x40 box with pad 2 and no other effects
        // gives (-2, -2, 102, 42).
        bounds.set((int) -Math.ceil(left), (int) -Math.ceil(top),
                box.width() + (int) Math.ceil(right), box.height() + (int) Math.ceil(bottom));
    }

    public void draw(Canvas canvas, int x, int y) {
        if (shadowStyle != null) {
            drawStyled(canvas, shadowStyle.color, shadowStyle.radius, 0, x + shadowStyle.dx, y + shadowStyle.dy);
        }
        if (glowStyle != null) {
            drawStyled(canvas, glowStyle.color, glowStyle.radius, 0, x, y);
        }
        if (outlineStyle != null) {
            drawStyled(canvas, outlineStyle.color, 0, outlineStyle.width, x, y);
        }
        Paint fill = drawer.getPaint();
        // The drawer's paint is copied only when it must change, so it stays unaltered; alpha 255
        // with opacity 128 becomes 128.
        if (fillStyle != null || opacity < 255) {
            fill = new Paint(fill);
            if (fillStyle != null) {
                fill.setColor(fillStyle.color);
            }
            fill.setAlpha(fill.getAlpha() * opacity / 255);
        }
        drawText(drawer, canvas, fill, x, y);
        if (reflectStyle != null) {
            // mirrored about a line half the gap below the box
            canvas.save();
            // Reflecting point q about pivot p gives 2p - q, so the box's top y lands at y + 2h +
            // gap and its bottom at y + h + gap, the band update added to the bottom.
            canvas.scale(1, -1, 0, y + drawer.getTextBounds().height() + reflectStyle.gap / 2f);
            Paint mirror = new Paint(fill);
            // The reflection alpha scales the fill's alpha, so 200 with a reflection alpha of 128
            // gives 100.
            mirror.setAlpha(mirror.getAlpha() * reflectStyle.alpha / 255);
            drawText(drawer, canvas, mirror, x, y);
            canvas.restore();
        }
    }

    private void drawStyled(Canvas canvas, int color, float blur, float strokeWidth, float x, float y) {
        // The copy keeps the typeface and size; the shader is dropped so the style colour shows,
        // and the shadow layer is cleared so it is not repeated on every pass.
        stylePaint.set(drawer.getPaint());
        stylePaint.setShader(null);
        stylePaint.clearShadowLayer();
        stylePaint.setColor(color);
        stylePaint.setAlpha(Color.alpha(color) * opacity / 255);
        // Shadow and glow are blurred fills with a stroke width of 0, while outline is an
        // unblurred stroke with a blur of 0.
        stylePaint.setMaskFilter(blur > 0 ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
        stylePaint.setStyle(strokeWidth > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        stylePaint.setStrokeWidth(strokeWidth);
        drawText(drawer, canvas, stylePaint, x, y);
    }

    /**
     * Draws the drawer's text with the given paint, the text box's top-left at (x, y). One line is
     * placed by its ink bounds; several lines step by font spacing plus line spacing and follow the
     * text align within the box's width.
     */
    public static void drawText(TextDrawer drawer, Canvas canvas, Paint paint, float x, float y) {
        String text = drawer.getText();
        // Null or empty text paints nothing.
        if (text == null || text.length() == 0) {
            return;
        }
        // Layout is measured with the drawer's paint rather than the passed paint, so stroked or
        // blurred passes sit exactly over the fill.
        Paint base = drawer.getPaint();
        int spacing = drawer.getLetterSpacing();
        String[] lines = drawer.getLines();
        Rect ink = new Rect();
        // Zero or one line skips alignment; subtracting the ink offsets puts the ink's top-left at
        // (x, y), so an ink top of -30 puts the baseline at y + 30.
        if (lines.length <= 1) {
            base.getTextBounds(text, 0, text.length(), ink);
            drawLine(canvas, paint, text, x - ink.left, y - ink.top, spacing);
            return;
        }
        int boxWidth = drawer.getTextBounds().width();
        // ascent is negative, so the first baseline sits far enough below y to keep the font's
        // ascent inside the box.
        float baseline = y - base.ascent();
        for (String line : lines) {
            base.getTextBounds(line, 0, line.length(), ink);
            // Letter spacing adds one gap between each pair of characters: "abc" with 60 px of ink
            // and spacing 4 measures 68, and centring it in a 100 px box gives an offset of 16.
            int lineWidth = ink.width() + spacing * Math.max(0, line.length() - 1);
            float offset = 0;
            if (drawer.getTextAlign() == TextDrawer.TEXTALIGN.CENTER) {
                offset = (boxWidth - lineWidth) / 2f;
            } else if (drawer.getTextAlign() == TextDrawer.TEXTALIGN.RIGHT) {
                offset = boxWidth - lineWidth;
            }
            drawLine(canvas, paint, line, x + offset - ink.left, baseline, spacing);
            baseline += base.getFontSpacing() + drawer.getLineSpacing();
        }
    }

    private static void drawLine(Canvas canvas, Paint paint, String line, float x, float baseline, int spacing) {
        // A spacing of 0 draws the line in one call; otherwise each char is drawn alone and x
        // advances by its measured width plus spacing.
        if (spacing == 0) {
            canvas.drawText(line, x, baseline, paint);
            return;
        }
        for (int i = 0; i < line.length(); i++) {
            String ch = line.substring(i, i + 1);
            canvas.drawText(ch, x, baseline, paint);
            x += paint.measureText(ch) + spacing;
        }
    }
}
