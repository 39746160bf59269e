/*
 * Keeps an ordered list of stickers, each paired with its own matrix; list order is drawing order,
 * so the last sticker added is drawn on top and is tested first for touches. addSticker builds
 * each matrix, and moveSticker and drags change it in place. drawStickers maps every bitmap
 * through its matrix, both for the screen and for getResultBitmap. Nothing is drawn on screen
 * until startRender sets the rendering flag, but getResultBitmap draws whether or not it is set.
 * The selected item is shared: onDraw frames it, and onTouchEvent replaces it on each down event.
 */
package org.obvivex.instasticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;

/**
 * Draws stickers, each through its own matrix, over the photo. A touch on a sticker selects and
 * drags it; a tap without a drag is reported to the call-back. Touches that miss every sticker are
 * left to the views below.
 */
public class StickerCanvasView extends View {
    public interface StickerCallBack {
        void onStickerTouched(Sticker sticker);
    }

    /**
     * The matrix is changed in place by moveSticker and by drags. Items are found by sticker
     * identity, not by equals.
     */
    private static class Item {
        final Sticker sticker;
        final Matrix matrix;

        Item(Sticker sticker, Matrix matrix) {
            this.sticker = sticker;
            this.matrix = matrix;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null when nothing is selected; removeSticker clears it when the selected sticker is removed.
     */
    private Item selected;
    private StickerCallBack callBack;
    private boolean rendering;
    private float lastX;
    private float lastY;
    /**
     * The point where the gesture began, used only for the slop test. lastX and lastY hold the
     * previous move point, so each move translates by its increment only.
     */
    private float downX;
    private float downY;
    private boolean dragged;

    public StickerCanvasView(Context context) {
        this(context, null);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, e.g. 6 pixels at density 3.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    // Stickers are drawn on screen from here on.
    public void startRender() {
        rendering = true;
        invalidate();
    }

    public void onShow() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void setStickerCallBack(StickerCallBack callBack) {
        this.callBack = callBack;
    }

    public int getStickersCount() {
        return items.size();
    }

    /**
     * Adds a sticker on top and selects it. Its matrix is original, then rescale, then translate;
     * the result is centred in the view once the view has a size.
     */
    public void addSticker(Sticker sticker, Matrix rescaleMatrix, Matrix transMatrix, Matrix originalMatrix) {
        // Points go through original first, then rescale, then translate. E.g. scale 2, then scale
        // 0.5, then a shift of (10, 0) takes (4, 0) to (8, 0), then to (4, 0), then to (14, 0).
        Matrix matrix = new Matrix(originalMatrix);
        matrix.postConcat(rescaleMatrix);
        matrix.postConcat(transMatrix);
        Bitmap bitmap = sticker.getBitmap();
        // Before layout the view has no size, so centring is skipped and the sticker stays where
        // the three matrices put it.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            // E.g. a 1000x800 view and a mapped centre of (200, 100) give a shift of (300, 300).
            matrix.postTranslate(getWidth() / 2f - rect.centerX(), getHeight() / 2f - rect.centerY());
        }
        selected = new Item(sticker, matrix);
        items.add(selected);
    }

    public void removeSticker(Sticker sticker) {
        Item item = find(sticker);
        if (item != null) {
            items.remove(item);
            if (selected == item) {
                selected = null;
            }
        }
    }

    // Moves a sticker by (dx, dy) in its own image coordinates.
    public void moveSticker(Sticker sticker, float dx, float dy) {
        Item item = find(sticker);
        if (item != null) {
            // preTranslate acts before the existing transform, so the shift is scaled with the
            // sticker: under a scale of 2, dx of 5 moves it 10 screen pixels.
            item.matrix.preTranslate(dx, dy);
        }
    }

    public void refresh() {
        invalidate();
    }

    /**
     * A fresh bitmap of the view's size with every sticker drawn, without the selection frame;
     * null while the view has no size.
     */
    public Bitmap getResultBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawStickers(new Canvas(result));
        return result;
    }

    private Item find(Sticker sticker) {
        for (Item item : items) {
            if (item.sticker == sticker) {
                return item;
            }
        }
        return null;
    }

    private void drawStickers(Canvas canvas) {
        for (Item item : items) {
            Bitmap bitmap = item.sticker.getBitmap();
            // Null or recycled bitmaps are skipped rather than drawn.
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, item.matrix, bitmapPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!rendering) {
            return;
        }
        drawStickers(canvas);
        if (selected != null && selected.sticker.getBitmap() != null) {
            Bitmap bitmap = selected.sticker.getBitmap();
            canvas.save();
            // The frame is drawn in bitmap coordinates, so it follows the sticker's scale and
            // rotation; its stroke width is scaled by the matrix as well.
            canvas.concat(selected.matrix);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), framePaint);
            canvas.restore();
        }
    }

    // The topmost sticker whose image covers the point, or null.
    private Item hit(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        // Walks from the end of the list, so the topmost of several overlapping stickers wins.
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            Bitmap bitmap = item.sticker.getBitmap();
            // A matrix that cannot be inverted, such as one with zero scale, makes its sticker
            // untouchable.
            if (bitmap == null || !item.matrix.invert(inverse)) {
                continue;
            }
            point[0] = x;
            point[1] = y;
            // The touch point is mapped back into bitmap coordinates; both edges of the bitmap
            // count as inside.
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = hit(event.getX(), event.getY());
                invalidate();
                if (selected == null) {
                    if (callBack != null) {
                        callBack.onStickerTouched(null);
                    }
                    // Returning false hands this gesture to the views below, so no later events of
                    // it arrive here.
                    return false;
                }
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    // Past the slop the gesture counts as a drag, but the sticker moves with every
                    // move, even inside the slop.
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        dragged = true;
                    }
                    // postTranslate works in screen pixels, so the sticker follows the finger one
                    // to one whatever its scale.
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (selected != null && !dragged && callBack != null) {
                    callBack.onStickerTouched(selected.sticker);
                }
                return true;
            // Other actions, such as cancel, are consumed and leave the selection and the dragged
            // flag as they are.
            default:
                return true;
        }
    }
}
