package com.miribex.libsquare.fx.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its bitmap through a base matrix (fit or fill, centred) followed by the
 * user's matrix (zoom, rotation, mirror).
 */
public class ImageViewTouchBase extends ImageView {
    public enum DisplayType {
        FIT_TO_SCREEN, FILL_TO_SCREEN
    }

    protected Matrix baseMatrix = new Matrix();
    protected Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private Bitmap bitmap;
    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    protected float rotation = 0;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** Shows the bitmap from the display type's start, dropping zoom, rotation and mirror. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        suppMatrix.reset();
        rotation = 0;
        setImageBitmapWithStatKeep(bm);
    }

    /** Shows the bitmap and keeps the user's zoom, rotation and mirror. */
    public void setImageBitmapWithStatKeep(Bitmap bm) {
        bitmap = bm;
        // Each call wraps the bitmap in a new drawable.
        setImageDrawable(bm == null ? null : new BitmapDrawable(getResources(), bm));
        updateBaseMatrix();
    }

    /** Applies the display type again from the start. */
    public void resetDisplay() {
        suppMatrix.reset();
        rotation = 0;
        updateBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // A size change rebuilds only the base matrix; the user's zoom and rotation stay.
            updateBaseMatrix();
        }
    }

    protected void updateBaseMatrix() {
        baseMatrix.reset();
        float vw = getWidth(), vh = getHeight();
        // Before layout the size is 0, so the base stays identity until onLayout rebuilds it.
        if (bitmap != null && vw > 0 && vh > 0) {
            float bw = bitmap.getWidth(), bh = bitmap.getHeight();
            // Fit takes the smaller ratio, fill the larger: a 2000 x 1000 bitmap in a 1000 x 1000
            // view fits at 0.5 and fills at 1.0, cropping 500 pixels each side.
            float scale = displayType == DisplayType.FILL_TO_SCREEN ? Math.max(vw / bw, vh / bh) : Math.min(vw / bw, vh / bh);
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((vw - bw * scale) / 2f, (vh - bh * scale) / 2f);
        }
        applyMatrix();
    }

    protected void applyMatrix() {
        setImageMatrix(getImageViewMatrix());
        invalidate();
    }

    /** Bitmap pixels to view pixels. */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // The base applies first, so the user's zoom and rotation act in view pixels around the
        // view's centre.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** The user's zoom on top of the display type. */
    public float getScale() {
        float[] v = new float[9];
        suppMatrix.getValues(v);
        // Scale and skew together give the zoom even after rotation: zoom 2 turned 90 degrees
        // reads 0 and 2, so 2; a mirror reads 1.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public void zoomBy(float factor) {
        suppMatrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    public void zoomTo(float scale) {
        // Relative to the current zoom, e.g. from 2 to 3 zooms by 1.5.
        zoomBy(scale / getScale());
    }

    public void rotateBy(float degree) {
        // rotation keeps the running total, so rotateTo(90) from 30 turns by 60.
        rotation += degree;
        suppMatrix.postRotate(degree, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    public void rotateTo(float degree) {
        rotateBy(degree - rotation);
    }

    /** 180 mirrors left to right, 0 top to bottom. */
    public void mirror(float degree) {
        if (degree == 180) {
            suppMatrix.postScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        } else {
            suppMatrix.postScale(1, -1, getWidth() / 2f, getHeight() / 2f);
        }
        applyMatrix();
    }
}
