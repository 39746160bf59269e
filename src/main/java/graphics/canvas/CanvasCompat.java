/*
 * Holds a drawing callback type and a helper that passes a layer save with alpha straight to the
 * given canvas.
 */
package graphics.canvas;

import android.graphics.Canvas;

public abstract class CanvasCompat {
    public interface CanvasDrawer {
        void draw(Canvas canvas);
    }

    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
