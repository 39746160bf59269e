package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import app.data.ByteArrayResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Turns a GifDrawable's buffer into a byte array resource. Nothing is called on the input
 * resource.
 */
public class ByteBufferDrawableTranscoder implements ResourceTranscoder {
    public ByteBufferDrawableTranscoder() {
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        GifDrawable drawable = (GifDrawable) toTranscode.get();
        ByteBuffer byteBuffer = drawable.getBuffer();
        byte[] data = ByteBufferUtil.toBytes(byteBuffer);
        return new ByteArrayResource(data);
    }
}
