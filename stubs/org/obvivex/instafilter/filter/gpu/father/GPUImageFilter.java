/*
 * Stand-in for the GL filter library's base shader filter: OpenGL does not run here. A filter is
 * applied on the CPU with android.graphics instead: applyTo draws the source into a new bitmap
 * through the colour matrix a subclass gives, and a plain filter copies it unchanged.
 */
package org.obvivex.instafilter.filter.gpu.father;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /**
     * A new ARGB_8888 bitmap the size of the source with this filter applied.
     */
    public Bitmap applyTo(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        ColorMatrix matrix = getColorMatrix();
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    /**
     * The colour transform of an adjusting filter; null leaves the colours as they are.
     */
    protected ColorMatrix getColorMatrix() {
        return null;
    }

    /**
     * Only a blend filter has a mix.
     */
    public void setMix(float mix) {
    }

    /**
     * Nothing to free: no GL program is built.
     */
    public void destroy() {
    }
}
