/*
 * Draws one decoded resource bitmap, unscaled and centred in the drawable's bounds, as a loading
 * placeholder. Alpha and colour filter changes go to the single paint used for that draw.
 */
package com.garnobex.ai.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Placeholder for a cell whose icon is still loading: the given drawable resource, drawn at its
 * own size in the middle of the cell.
 */
public class GlidePlaceholderDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GlidePlaceholderDrawable(Resources res, int resId) {
        // decodeResource can return null, for example for a non-bitmap resource, and draw then
        // paints nothing.
        bitmap = BitmapFactory.decodeResource(res, resId);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        // As a centring example, bounds of 200 by 300 with a 48 by 48 bitmap give left 76 and top
        // 126. A bitmap wider than the bounds gets a negative offset and spills past both sides.
        float left = bounds.left + (bounds.width() - bitmap.getWidth()) / 2f;
        float top = bounds.top + (bounds.height() - bitmap.getHeight()) / 2f;
        canvas.drawBitmap(bitmap, left, top, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area around the bitmap is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
