/*
 * Stand-in for the GL saturation shader: OpenGL does not run here. The saturation is applied on
 * the CPU by ColorMatrix.setSaturation instead: 0 is grey, 1.0 is neutral.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import android.graphics.ColorMatrix;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(this.saturation);
        return matrix;
    }
}
