/*
 * ImageView whose onDraw returns early when its drawable is a BitmapDrawable whose bitmap is
 * already recycled, so nothing is drawn for it. Any other drawable, or a live bitmap, draws as
 * usual.
 */
package org.obvivex.sysutillib.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that skips drawing a bitmap already recycled instead of throwing.
 */
public class IgnoreRecycleImageView extends ImageView {

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Only BitmapDrawable is checked; other drawable types go straight to super.onDraw.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.isRecycled()) {
                // Skipping super.onDraw leaves the image area blank for this frame.
                return;
            }
        }
        super.onDraw(canvas);
    }
}
