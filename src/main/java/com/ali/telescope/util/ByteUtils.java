package com.ali.telescope.util;

/** Big-endian encoding of report fields into a shared buffer. */
public class ByteUtils {

    public static byte[] int2Bytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] short2Bytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] long2Bytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    /** Copies src into dest at pos and returns the number of bytes written. */
    public static int fill(byte[] dest, byte[] src, int pos) {
        System.arraycopy(src, 0, dest, pos, src.length);
        return src.length;
    }
}
