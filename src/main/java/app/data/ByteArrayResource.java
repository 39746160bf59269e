/*
 * Wraps a non-null byte array as a Glide Resource that reports byte[] as its class and the array
 * length in bytes as its size. Its recycle method does nothing, so the array is simply released
 * once nothing refers to it.
 */
package app.data;

import com.bumptech.glide.load.engine.Resource;

import inject.Preconditions;

public class ByteArrayResource implements Resource {

    private final byte[] data;

    public ByteArrayResource(byte[] bArr) {
        this.data = (byte[]) Preconditions.checkNonNull(bArr);
    }

    @Override 
    public void recycle() {
    }

    @Override 
    public byte[] get() {
        return this.data;
    }

    @Override 
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override 
    public int getSize() {
        return this.data.length;
    }
}
