/*
 * Holds a frame's eight part paths and four paddings, set one by one after construction, and draws
 * them with drawFrame. The picture is stretched into the canvas minus the paddings. Edges and
 * corners are then painted over it, all scaled by the canvas width over 480.
 */
package border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.miribex.libsquare.manager.res.border.EResType;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A frame made of four edge and four corner images, with the padding it takes on each side.
 */
public class BorderRes extends WBImageRes {
    private EResType resType;
    private String leftPath;
    private String rightPath;
    private String topPath;
    private String bottomPath;
    private String leftTopPath;
    private String leftBottomPath;
    private String rightTopPath;
    private String rightBottomPath;
    /**
     * Paddings are in units of a 480 px wide picture; drawFrame multiplies them by s.
     */
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;

    public BorderRes(Context context) {
        setContext(context);
    }

    public void setResType(EResType resType) {
        this.resType = resType;
    }

    public void setLeftPath(String leftPath) {
        this.leftPath = leftPath;
    }

    public void setRightPath(String rightPath) {
        this.rightPath = rightPath;
    }

    public void setTopPath(String topPath) {
        this.topPath = topPath;
    }

    public void setBottomPath(String bottomPath) {
        this.bottomPath = bottomPath;
    }

    public void setLeftTopPath(String leftTopPath) {
        this.leftTopPath = leftTopPath;
    }

    public void setLeftBottomPath(String leftBottomPath) {
        this.leftBottomPath = leftBottomPath;
    }

    public void setRightTopPath(String rightTopPath) {
        this.rightTopPath = rightTopPath;
    }

    public void setRightBottomPath(String rightBottomPath) {
        this.rightBottomPath = rightBottomPath;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    /**
     * Draws the picture inside the paddings and the frame's edges and corners around it, over the
     * whole canvas. Sizes are for a 480 px wide picture and scale with the canvas. Returns false
     * for a frame without images (the "none" frame).
     */
    public boolean drawFrame(Canvas canvas, Bitmap picture) {
        // Only the left edge path is checked. Null or empty marks the frame as imageless, and
        // nothing is drawn, not even the picture.
        if (leftPath == null || leftPath.length() == 0) {
            return false;
        }
        int w = canvas.getWidth(), h = canvas.getHeight();
        // Example: a 960 px wide canvas gives s = 2, so a left padding of 20 becomes 40 px.
        float s = w / 480f;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The picture goes in first so that the frame parts drawn after it lie on top.
        canvas.drawBitmap(picture, null, new RectF(leftPadding * s, topPadding * s, w - rightPadding * s, h - bottomPadding * s), paint);
        Bitmap lt = load(leftTopPath), rt = load(rightTopPath), lb = load(leftBottomPath), rb = load(rightBottomPath);
        Bitmap l = load(leftPath), r = load(rightPath), t = load(topPath), b = load(bottomPath);
        // Corner size is taken from the left-top corner alone and used for all four corners; a
        // 30x30 corner at s = 2 covers 60x60 px.
        float cw = lt == null ? 0 : lt.getWidth() * s, ch = lt == null ? 0 : lt.getHeight() * s;
        // Edges run between the corners. When an edge image is null, its rectangle collapses to
        // zero width or height, and drawPart skips it.
        drawPart(canvas, l, new RectF(0, ch, l == null ? 0 : l.getWidth() * s, h - ch), paint);
        drawPart(canvas, r, new RectF(r == null ? w : w - r.getWidth() * s, ch, w, h - ch), paint);
        drawPart(canvas, t, new RectF(cw, 0, w - cw, t == null ? 0 : t.getHeight() * s), paint);
        drawPart(canvas, b, new RectF(cw, b == null ? h : h - b.getHeight() * s, w - cw, h), paint);
        drawPart(canvas, lt, new RectF(0, 0, cw, ch), paint);
        drawPart(canvas, rt, new RectF(w - cw, 0, w, ch), paint);
        drawPart(canvas, lb, new RectF(0, h - ch, cw, h), paint);
        drawPart(canvas, rb, new RectF(w - cw, h - ch, w, h), paint);
        return true;
    }

    /**
     * Every part goes through decodeBitmap with this frame's context and image location type, so
     * all eight parts share one location type and are loaded anew on each drawFrame call.
     */
    private Bitmap load(String path) {
        return decodeBitmap(getContext(), path, getImageType());
    }

    /**
     * Parts that did not load are left out, so the frame is drawn with gaps instead of failing.
     */
    private static void drawPart(Canvas canvas, Bitmap part, RectF dst, Paint paint) {
        if (part != null) {
            canvas.drawBitmap(part, null, dst, paint);
        }
    }
}
