/*
 * Paints the area outside a rounded rectangle in a solid colour over the drawn image, so the
 * picture looks rounded against a matching background. The colour and radius come from XML
 * attributes, and each onDraw builds, draws and recycles a full-size mask bitmap.
 */
package com.miribex.instabokeh.cutout.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.miribex.instabokeh.R;

import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

public class CornerImageView extends IgnoreRecycleImageView {

    private Paint paint = new Paint();
    private int cornerRadius;
    private int cornerColor;

    public CornerImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        // Both default to zero: a transparent colour leaves the mask invisible, and radius 0 makes
        // the rounded rectangle cover the whole view.
        cornerColor = array.getColor(R.styleable.CornerImageView_cornerColor, 0x00000000);
        cornerRadius = (int) array.getDimension(R.styleable.CornerImageView_corner, 0);
        array.recycle();

        paint.setColor(cornerColor);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // createBitmap throws for a zero width or height, for example before layout; the catch
        // then skips the mask and leaves the image drawn by super in place.
        try{
            Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskBitmap);

            Rect rect = new Rect(0, 0, getWidth(), getHeight());
            maskCanvas.drawRect(rect, paint);

            // With DST_IN, drawing the rounded rectangle at alpha 0 clears its inside and leaves
            // colour only beyond the corner arcs.
            paint.setColor(0x00000000);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            maskCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

            maskCanvas.setBitmap(null);
            // The shared paint is restored because the next onDraw fills its mask with it again.
            paint.setColor(cornerColor);
            paint.setXfermode(null);

            // draw mask bitmap
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                canvas.drawBitmap(maskBitmap,0,0, null);
                maskBitmap.recycle();
            }
        }catch (Throwable e){

        }

    }
}
