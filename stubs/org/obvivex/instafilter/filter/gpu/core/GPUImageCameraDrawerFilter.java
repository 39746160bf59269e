/*
 * Stand-in for the GL filter that draws the camera's external texture: OpenGL does not run here
 * and no camera frame reaches it. It passes an image through unchanged.
 */
package org.obvivex.instafilter.filter.gpu.core;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GPUImageCameraDrawerFilter extends GPUImageFilter {
}
