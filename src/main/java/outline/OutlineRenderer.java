package outline;

import android.graphics.Canvas;

import org.obvivex.systext.draw.TextDrawer;
import org.obvivex.systext.draw.TextLayoutHelper;

/**
 * Strokes the glyph edges of an outlined text with the drawer's stroke paint, over the fill.
 */
public class OutlineRenderer {
    private final TextDrawer drawer;

    public OutlineRenderer(TextDrawer drawer) {
        this.drawer = drawer;
    }

    public void draw(Canvas canvas, int x, int y) {
        // Text without an outline draws nothing here.
        if (!drawer.isOutlined()) {
            return;
        }
        // Must run after the fill is drawn, so the stroke lands on top of it.
        TextLayoutHelper.drawText(drawer, canvas, drawer.getStrokePaint(), x, y);
    }
}
