/*
 * Stand-in for the GL renderer: OpenGL does not run here. It keeps the image and its filter, and
 * a frame is the filter applied to the image on the CPU.
 */
package org.obvivex.instafilter.filter.gpu.core;

import android.graphics.Bitmap;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.util.Rotation;

public class GPUImageRenderer {
    private final GPUImageFilter filter;
    private Bitmap image;

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * The bitmap is kept, not uploaded, so it is never recycled here.
     */
    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        this.image = bitmap;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
    }

    public void deleteImage() {
        this.image = null;
    }

    /**
     * One frame: a new bitmap of the image through the filter.
     */
    public Bitmap renderFrame() {
        return this.filter.applyTo(this.image);
    }
}
