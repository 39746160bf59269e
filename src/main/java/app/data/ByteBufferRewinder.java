/*
 * Glide DataRewinder for ByteBuffer data. Each rewindAndGet sets the same buffer's position back
 * to 0 so the bytes can be read again from the start. The limit is left as it is. The nested
 * Factory wraps each buffer it is given in its own rewinder.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder {

    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override 
    public void cleanup() {
    }

    /**
     * Returns the same buffer instance every time, so readers share its position.
     */
    @Override 
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static class Factory implements DataRewinder.Factory {

        @Override 
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override 
        public DataRewinder build(Object data) {
            // The untyped data is cast here, so anything that is not a ByteBuffer throws
            // ClassCastException.
            return build((ByteBuffer) data);
        }

        public DataRewinder build(ByteBuffer byteBuffer) {
            return new ByteBufferRewinder(byteBuffer);
        }
    }
}
