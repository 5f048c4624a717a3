/*
 * Writes ints and floats as four-byte big-endian arrays, which is ByteBuffer's default order, and
 * joins several arrays into one.
 */
package com.ali.ha.fulltrace;

import java.nio.ByteBuffer;

/** Big-endian encoding of the event fields. */
public class ByteUtils {

    public static byte[] intBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] floatBytes(float value) {
        return ByteBuffer.allocate(4).putFloat(value).array();
    }

    /**
     * Sums all part lengths first so the result is allocated once, then copies each part in
     * argument order; with no parts the result is empty.
     */
    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, pos, part.length);
            pos += part.length;
        }
        return result;
    }
}
