/*
 * Holds a byte array with a capacity (the array's length) and a count of valid bytes, which can be
 * filled from an InputStream and written to an OutputStream. Buffers sort by capacity so that
 * ByteArrayPool can keep them in a sorted set, and release() returns them to that pool's
 * singleton.
 */
package anet.channel.pool;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteArrayBuffer implements Comparable {
    final byte[] data;
    int capacity;
    int count;

    /**
     * When the array is null, a new array of requiredSize is made, so allocate(n) gives capacity n
     * and count n.
     */
    private ByteArrayBuffer(byte[] byteArray, int requiredSize) {
        this.data = byteArray == null ? new byte[requiredSize] : byteArray;
        this.capacity = this.data.length;
        this.count = requiredSize;
    }

    public static ByteArrayBuffer allocate(int size) {
        return new ByteArrayBuffer((byte[])null, size);
    }

    /**
     * Returns null instead of throwing when the array is null or count lies outside
     * 0..array.length.
     */
    public static ByteArrayBuffer wrap(byte[] array, int count) {
        return array != null && count >= 0 && count <= array.length ? new ByteArrayBuffer(array, count) : null;
    }

    public static ByteArrayBuffer wrap(byte[] array) {
        return array == null ? null : wrap(array, array.length);
    }

    public byte[] getData() {
        return this.data;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void release() {
        if (this.capacity != 0) {
            ByteArrayPool.getInstance().recycle(this);
        }

    }

    public int readFrom(InputStream stream) throws IOException {
        // This is a single read of up to capacity bytes; at end of stream count becomes 0 while -1
        // is still returned.
        int readed = stream.read(this.data, 0, this.capacity);
        this.count = readed != -1 ? readed : 0;
        return readed;
    }

    public void writeTo(OutputStream stream) throws IOException {
        stream.write(this.data, 0, this.count);
    }

    @Override
    public int compareTo(Object object) {
        return this.compareByCapacity((ByteArrayBuffer)object);
    }

    public int compareByCapacity(ByteArrayBuffer another) {
        // Equal capacities fall back to hash codes, so distinct buffers of the same size can sit
        // together in a TreeSet.
        return this.capacity == another.capacity ? (this.data == null ? -1 : (another.data == null ? 1 : this.hashCode() - another.hashCode())) : this.capacity - another.capacity;
    }
}
