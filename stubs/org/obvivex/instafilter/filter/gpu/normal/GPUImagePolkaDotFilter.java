/*
 * Stand-in for the GL polka dot shader: OpenGL does not run here. The settings are accepted and
 * the image passes through unchanged.
 */
package org.obvivex.instafilter.filter.gpu.normal;

public class GPUImagePolkaDotFilter extends GPUImagePixelationFilter {

    public void setDotScaling(float dotScaling) {
    }
}
