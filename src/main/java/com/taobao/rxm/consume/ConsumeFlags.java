/*
 * Wraps an int bit set of consume flags and tests bits against it. FLAG_MASK combines FIRST,
 * THIRD, FOURTH and FIFTH but leaves out SECOND.
 */
package com.taobao.rxm.consume;

public class ConsumeFlags {
    public static final int FLAG_MASK = 0x1D;
    public static final int FLAG_NONE = 0x00;
    public static final int FLAG_FIRST = 0x01;
    public static final int FLAG_SECOND = 0x02;
    public static final int FLAG_THIRD = 0x04;
    public static final int FLAG_FOURTH = 0x08;
    public static final int FLAG_FIFTH = 0x10;
    private final int flags;

    public ConsumeFlags(int flags) {
        this.flags = flags;
    }

    public boolean hasFlag(int flag) {
        // True if any bit of the argument is set, so hasFlag(FLAG_MASK) is true for flags 0x01. A
        // result with the sign bit set counts as false.
        return (flag & flags) > 0;
    }
}
