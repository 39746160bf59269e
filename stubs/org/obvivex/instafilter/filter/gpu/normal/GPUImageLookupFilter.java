/*
 * Stand-in for the GL colour lookup (LUT) shader: OpenGL does not run here. It holds the lookup
 * bitmap like any two-input filter, but passes the image through unchanged.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
}
