/*
 * Stand-in for the GL exposure shader: OpenGL does not run here. The exposure is applied on the
 * CPU by a ColorMatrix instead: each channel is scaled by 2^exposure; 0 is neutral.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import android.graphics.ColorMatrix;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure;

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float scale = (float) Math.pow(2.0, this.exposure);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(scale, scale, scale, 1.0f);
        return matrix;
    }
}
