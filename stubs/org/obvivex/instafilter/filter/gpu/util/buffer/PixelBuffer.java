/*
 * Stand-in for the off-screen GL pixel buffer: OpenGL does not run here. getBitmap takes the
 * renderer's CPU frame, scaled to the buffer's size when it differs.
 */
package org.obvivex.instafilter.filter.gpu.util.buffer;

import android.graphics.Bitmap;

import org.obvivex.instafilter.filter.gpu.core.GPUImageRenderer;

public class PixelBuffer {
    private final int width;
    private final int height;
    private GPUImageRenderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GPUImageRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        Bitmap frame = this.renderer.renderFrame();
        if (frame.getWidth() == this.width && frame.getHeight() == this.height) {
            return frame;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(frame, this.width, this.height, true);
        frame.recycle();
        return scaled;
    }

    public void destroy() {
        this.renderer = null;
    }
}
