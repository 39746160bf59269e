/*
 * Stand-in for the GL contrast shader: OpenGL does not run here. The contrast is applied on the
 * CPU by a ColorMatrix instead: each channel becomes (c - 0.5) * contrast + 0.5; 1.0 is neutral.
 */
package org.obvivex.instafilter.filter.gpu.adjust;

import android.graphics.ColorMatrix;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float c = this.contrast;
        float offset = 127.5f * (1.0f - c);
        return new ColorMatrix(new float[] {
                c, 0, 0, 0, offset,
                0, c, 0, 0, offset,
                0, 0, c, 0, offset,
                0, 0, 0, 1, 0});
    }
}
