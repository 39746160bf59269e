/*
 * Routes a drawable resource to one of two injected transcoders by checking its runtime type, with
 * the BitmapDrawable check first. The bitmap path builds a new BitmapResource around the
 * drawable's bitmap, tied to bitmapPool. The GIF path hands on the incoming resource itself.
 */
package app.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Dispatches on the drawable type. BitmapDrawable goes to bitmapTranscoder, GifDrawable
 * goes to drawableTranscoder, and anything else gives null, which callers must handle.
 */
public final class DrawableTranscoder implements ResourceTranscoder {
    /**
     * Used only when wrapping a BitmapDrawable's bitmap, so that the new resource returns its
     * bitmap to this pool when recycled.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder drawableTranscoder;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder, ResourceTranscoder drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        } else {
            return drawable instanceof GifDrawable ? this.drawableTranscoder.transcode(passThrough(toTranscode), options) : null;
        }
    }

    /**
     * Returns the same reference after a cast only, with no conversion or copy.
     */
    private static Resource passThrough(Resource toRotate) {
        return (Resource) toRotate;
    }
}
