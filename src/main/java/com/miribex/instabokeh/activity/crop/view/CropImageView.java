package com.miribex.instabokeh.activity.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted in the view under a crop frame of a fixed width-to-height ratio. The
 * frame starts as large as the picture allows, centred, and a drag moves it over the picture.
 * The frame is kept in picture pixels, so the crop does not depend on the view's size.
 */
public class CropImageView extends View {
    private Bitmap bitmap;
    private float ratioWH = 1.0f;
    private int cropWidth;
    private int cropHeight;
    /** The frame in picture pixels. */
    private final RectF cropRect = new RectF();
    /** Where the picture is drawn in the view, and view pixels per picture pixel. */
    private final RectF imageRect = new RectF();
    private float scale = 1.0f;
    private float lastX;
    private float lastY;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x99 darkens the picture outside the frame by about 60%.
        shadePaint.setColor(0x99000000);
        framePaint.setColor(0xffffffff);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, turned into pixels.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * A bitmap drawable to crop, or null for none. A frame size above 0 (picture pixels) is used
     * as given; 0 takes the largest frame of the ratio.
     */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        // Only a BitmapDrawable is accepted; any other drawable type fails the cast.
        this.bitmap = drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        resetCrop();
    }

    /** The frame's width over its height; 1 gives a square. */
    public void setFloatRationWH(float ratioWH) {
        this.ratioWH = ratioWH;
        resetCrop();
    }

    private void resetCrop() {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float cw = w;
            // The frame starts at full width. For example, 1000x800 at ratio 1 gives 1000x1000,
            // which is too tall, so it falls to 800x800.
            float ch = w / ratioWH;
            // A given size ignores the ratio and is only clipped to the picture.
            if (cropWidth > 0 && cropHeight > 0) {
                cw = Math.min(cropWidth, w);
                ch = Math.min(cropHeight, h);
            } else if (ch > h) {
                ch = h;
                cw = h * ratioWH;
            }
            cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        }
        // Also runs with no bitmap, so that the old picture is cleared.
        invalidate();
    }

    /** The picture inside the frame; the picture itself when the frame covers all of it. */
    public Bitmap getCropImage() {
        if (bitmap == null) {
            return null;
        }
        // Rounding can reach a pixel past the edge; the min keeps x + w and y + h inside the
        // picture.
        int x = Math.round(cropRect.left);
        int y = Math.round(cropRect.top);
        int w = Math.min(Math.round(cropRect.width()), bitmap.getWidth() - x);
        int h = Math.min(Math.round(cropRect.height()), bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Recomputed on every draw so touch uses the current fit. For example, 1000x500 in a
        // 500x500 view gives 0.5, drawing the picture at 500x250 with top 125.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);

        // Maps the frame from picture pixels to view pixels.
        RectF frame = new RectF(left + cropRect.left * scale, top + cropRect.top * scale,
                left + cropRect.right * scale, top + cropRect.bottom * scale);
        // shade the picture outside the frame
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        // The side bands cover only the frame's height, so the corners are not shaded twice.
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Only MOVE shifts the frame. DOWN just records the point below, so the first move doesn't
        // jump.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // the frame follows the finger and stays on the picture
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            // The finger's step, turned into picture pixels, is clamped to stop at the picture's
            // edge: with left 10, a dx of -25 becomes -10.
            dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
            dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
            cropRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
