/*
 * Contract for converting a resource to another type under load options; implementations may
 * return the input, a new resource, or null.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface ResourceTranscoder {
    Resource transcode(Resource toTranscode, Options options);
}
