/*
 * Stand-in for the GL pixelation shader: OpenGL does not run here. The settings are accepted and
 * the image passes through unchanged.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GPUImagePixelationFilter extends GPUImageFilter {

    public void setOutBitmap(boolean outBitmap) {
    }

    public void setFractionalWidthOfPixel(float fraction) {
    }
}
