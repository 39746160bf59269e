/*
 * Extends Path to record each endpoint passed to moveTo and quadTo in a point list. It also keeps
 * a running min/max box of those endpoints, and holds the brush size, alpha mode and draw mode for
 * the stroke. reset clears the path, the points and the box together. minX and minY use -1 as an
 * unset marker that the first moveTo or quadTo replaces.
 */
package app.download;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class BoundsPath extends Path {

    private float brushSize = 30;
    private int alphaMode = 1;
    private int drawMode = 1;

    private List points = new ArrayList();

    /**
     * The min fields start at -1 and the max fields at 0, so a box built only from negative
     * coordinates keeps its max at 0.
     */
    float minX = -1f;
    float minY = -1f;
    float maxX = 0f;
    float maxY = 0f;

    public void expandBounds(float x, float y) {
        // While minX or minY is still -1, no coordinate can pass these tests. expandBounds
        // therefore only widens a box that moveTo or quadTo has already started, and never takes a
        // negative value as a new minimum.
        if (x < minX && x >= 0) {
            minX = x;
        } else if (x > maxX) {
            maxX = x;
        }

        if (y < minY && y >= 0) {
            minY = y;
        } else if (y > maxY) {
            maxY = y;
        }
    }

    public int getDrawMode() {
        return drawMode;
    }

    public int getAlphaMode() {
        return alphaMode;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    public void setAlphaMode(int alphaMode) {
        this.alphaMode = alphaMode;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x ,y);
        points.add(new PointF(x, y));

        if (minX == -1f) {
            minX = x;
        }
        if (minY == -1f) {
            minY = y;
        }
        // For example, a first point (10, 20) seeds minX as 10. x < minX is then false and x >
        // maxX (0) is true, so maxX also becomes 10.
        if (x < minX) {
            minX = x;
        } else if (x > maxX) {
            maxX = x;
        }

        if (y < minY) {
            minY = y;
        } else if (y > maxY) {
            maxY = y;
        }
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        // Only the end point is recorded and bounded; the control point (x1, y1) is not, so a
        // curve's bulge can lie outside the box.
        points.add(new PointF(x2, y2));

        if (minX == -1f) {
            minX = x2;
        }
        if (minY == -1f) {
            minY = y2;
        }
        if (x2 < minX) {
            minX = x2;
        } else if (x2 > maxX) {
            maxX = x2;
        }

        if (y2 < minY) {
            minY = y2;
        } else if (y2 > maxY) {
            maxY = y2;
        }
    }

    @Override
    public void reset() {
        super.reset();

        points.clear();

        minX = -1f;
        minY = -1f;
        maxX = 0f;
        maxY = 0f;
    }
    

}
