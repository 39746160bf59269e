package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import app.data.ByteArrayResource;

import drawable.ByteBufferDrawable;

import java.nio.ByteBuffer;

import options.Options;

import util.ByteBufferUtil;

/**
 * Turns a ByteBufferDrawable's buffer into a byte array resource. Nothing is called on the input
 * resource.
 */
public class ByteBufferDrawableTranscoder implements ResourceTranscoder {
    public ByteBufferDrawableTranscoder() {
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        ByteBufferDrawable drawable = (ByteBufferDrawable) toTranscode.get();
        ByteBuffer byteBuffer = drawable.getBuffer();
        byte[] data = ByteBufferUtil.toBytes(byteBuffer);
        return new ByteArrayResource(data);
    }
}
