/*
 * Stand-in for the GL tone curve shader: OpenGL does not run here. The curve file is not read;
 * the image passes through unchanged.
 */
package org.obvivex.instafilter.filter.gpu.normal;

import java.io.IOException;
import java.io.InputStream;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class GPUImageToneCurveFilter extends GPUImageFilter {

    /**
     * Only closes the stream.
     */
    public void setFromAcvCurveFileInputStream(InputStream input) throws IOException {
        input.close();
    }
}
