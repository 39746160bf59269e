/*
 * Stand-in for the GL gaussian blur shader: OpenGL does not run here. The blur is done on the CPU
 * by FastBlurFilter instead, with a radius of twice the blur size in pixels.
 */
package org.obvivex.instafilter.filter.gpu.newfilter;

import android.graphics.Bitmap;

import org.obvivex.instafilter.filter.cpu.normal.FastBlurFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    private final float blurSize;

    public GPUImageGaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public Bitmap applyTo(Bitmap source) {
        return FastBlurFilter.blur(super.applyTo(source), Math.round(this.blurSize * 2.0f), true);
    }
}
