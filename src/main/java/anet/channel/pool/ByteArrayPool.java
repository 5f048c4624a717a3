/*
 * A shared pool of ByteArrayBuffers held in a TreeSet sorted by capacity, with every access locked
 * on the pool. recycle() adds a buffer and then evicts from either end until the pooled total fits
 * MAX_SIZE; get() reuses a large-enough buffer or allocates a new one.
 */
package anet.channel.pool;


import java.util.Arrays;
import java.util.Random;
import java.util.TreeSet;

public class ByteArrayPool {
    public static final String TAG = "awcn.ByteArrayPool";
    public static final int MAX_SIZE = 524288;
    private final TreeSet buffers = new TreeSet();
    /**
     * get() overwrites this probe's capacity with the requested size to search the set, so it must
     * only be used under the lock.
     */
    private final ByteArrayBuffer lookupKey;
    private final Random random;
    private long pooledBytes;

    public ByteArrayPool() {
        this.lookupKey = ByteArrayBuffer.allocate(0);
        this.random = new Random();
        this.pooledBytes = 0L;
    }

    public static ByteArrayPool getInstance() {
        return ByteArrayPool.InstanceHolder.INSTANCE;
    }

    public void recycle(ByteArrayBuffer array) {
        synchronized(this) {
            if (array != null && array.capacity < MAX_SIZE) {
                // add returns false for a buffer that is already pooled, so its bytes are not
                // counted twice; e.g. 500000 pooled plus 30000 gives 530000, which triggers
                // eviction.
                if (this.buffers.add(array)) {
                    this.pooledBytes += (long)array.capacity;
                }

                // evict random smallest or largest buffers until the pool fits its limit again
                while(this.pooledBytes > MAX_SIZE) {
                    ByteArrayBuffer first = this.random.nextBoolean() ? (ByteArrayBuffer)this.buffers.pollFirst() : (ByteArrayBuffer)this.buffers.pollLast();
                    this.pooledBytes -= (long)first.capacity;
                }
            }

        }
    }

    public ByteArrayBuffer get(int size) {
        synchronized(this) {
            if (size < MAX_SIZE) {
                // smallest pooled buffer whose capacity is at least the requested size
                this.lookupKey.capacity = size;
                ByteArrayBuffer buf = (ByteArrayBuffer)this.buffers.ceiling(this.lookupKey);
                if (buf == null) {
                    buf = ByteArrayBuffer.allocate(size);
                } else {
                    // A reused buffer is zero-filled and its count reset, and its capacity may
                    // exceed size.
                    Arrays.fill(buf.data, (byte)0);
                    buf.count = 0;
                    this.buffers.remove(buf);
                    this.pooledBytes -= (long)buf.capacity;
                }

                return buf;
            } else {
                return ByteArrayBuffer.allocate(size);
            }
        }
    }

    public ByteArrayBuffer copyOf(byte[] array, int size) {
        ByteArrayBuffer buf = this.get(size);
        // array must hold at least size bytes, or arraycopy throws.
        System.arraycopy(array, 0, buf.data, 0, size);
        buf.count = size;
        return buf;
    }

    /**
     * The singleton is created when getInstance() first loads this class.
     */
    static class InstanceHolder {
        static ByteArrayPool INSTANCE = new ByteArrayPool();
    }
}
