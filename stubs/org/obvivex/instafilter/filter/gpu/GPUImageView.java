/*
 * Stand-in for the GL image view (a GLSurfaceView in the real library): OpenGL does not run here.
 * It is a FrameLayout whose ImageView child shows the image filtered on the CPU; requestRender
 * filters again with the filter's current values.
 */
package org.obvivex.instafilter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;
    private Bitmap shownBitmap;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageView = new ImageView(context);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(this.imageView, new LayoutParams(-1, -1));
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public GPUImageFilter getFilter() {
        return this.filter;
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        requestRender();
    }

    /**
     * The old result is recycled only after the new one is shown.
     */
    public void requestRender() {
        if (this.image == null || this.image.isRecycled()) {
            return;
        }
        Bitmap old = this.shownBitmap;
        this.shownBitmap = this.filter.applyTo(this.image);
        this.imageView.setImageBitmap(this.shownBitmap);
        if (old != null && !old.isRecycled()) {
            old.recycle();
        }
    }

    /**
     * No GL thread to pause.
     */
    public void onPause() {
    }
}
