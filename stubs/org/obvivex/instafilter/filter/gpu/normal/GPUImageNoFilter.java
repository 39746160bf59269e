/*
 * Stand-in for the GL pass-through shader: OpenGL does not run here. On the CPU it copies the
 * image unchanged, as the base filter does.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GPUImageNoFilter extends GPUImageFilter {
}
