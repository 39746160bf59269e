/*
 * Wraps a bitmap resource in Glide's LazyBitmapDrawableResource, which builds the BitmapDrawable
 * from the stored Resources only when asked for it. The constructor passes resources through
 * Preconditions.checkNonNull before keeping them.
 */
package app.transcode;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;

import inject.Preconditions;

public class ResourceBitmapTranscoder implements ResourceTranscoder {
    private final Resources resources;

    public ResourceBitmapTranscoder(Resources resources) {
        this.resources = (Resources) Preconditions.checkNonNull(resources);
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        return LazyBitmapDrawableResource.obtain(this.resources, (Resource) toTranscode);
    }
}
