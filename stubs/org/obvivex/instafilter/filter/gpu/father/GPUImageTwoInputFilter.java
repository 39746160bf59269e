/*
 * Stand-in for the GL filter library's two-input (texture) filter: OpenGL does not run here. On
 * the CPU a blend draws the second bitmap, stretched to the photo, over the photo with the
 * android.graphics BlendMode nearest its GPUFilterType and the mix as paint alpha. A two-input
 * filter without a blend type (e.g. the lookup filter) passes the photo through.
 */
package org.obvivex.instafilter.filter.gpu.father;

import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.util.Rotation;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    private final GPUFilterType blendType;
    private Bitmap bitmap;
    private float mix = 1.0f;

    public GPUImageTwoInputFilter() {
        this(null);
    }

    /**
     * A blend of the second bitmap over the photo in one of the BLEND_* types.
     */
    public GPUImageTwoInputFilter(GPUFilterType blendType) {
        this.blendType = blendType;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getTextureBitmap() {
        return this.bitmap;
    }

    /**
     * Texture coordinates only matter to GL; the CPU draw is upright already.
     */
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
    }

    /**
     * 0 keeps the photo, 1 gives the full blend.
     */
    @Override
    public void setMix(float mix) {
        this.mix = mix;
    }

    @Override
    public Bitmap applyTo(Bitmap source) {
        Bitmap out = super.applyTo(source);
        BlendMode mode = toBlendMode(this.blendType);
        if (mode == null || this.bitmap == null || this.bitmap.isRecycled()) {
            return out;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setBlendMode(mode);
        paint.setAlpha(Math.round(this.mix * 255.0f));
        new Canvas(out).drawBitmap(this.bitmap, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        return out;
    }

    /**
     * The types LightRes maps to. LINEAR_BURN has no android.graphics mode and uses MULTIPLY.
     */
    private static BlendMode toBlendMode(GPUFilterType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case BLEND_HARD_LIGHT:
                return BlendMode.HARD_LIGHT;
            case BLEND_SOFT_LIGHT:
                return BlendMode.SOFT_LIGHT;
            case BLEND_MULTIPLY:
            case BLEND_LINEAR_BURN:
                return BlendMode.MULTIPLY;
            case BLEND_SCREEN:
                return BlendMode.SCREEN;
            case BLEND_OVERLAY:
                return BlendMode.OVERLAY;
            case BLEND_NORMAL:
                return BlendMode.SRC_OVER;
            case BLEND_COLOR_BURN:
                return BlendMode.COLOR_BURN;
            default:
                return null;
        }
    }
}
