/*
 * Defines a timestamped event, reported as EventType.DETAIL, that carries a label and six floats.
 * The timestamp comes from Clock.now() at construction. Callers fill the other fields afterwards,
 * and getBody reads them only when it serializes.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportRawByteEvent;
import com.ali.ha.fulltrace.ByteUtils;

public class DetailEvent implements IReportRawByteEvent {

    public long timestamp;

    public String label;
    public float value1;
    public float value2;
    public float value3;
    public float value4;
    public float value5;
    public float value6;

    public DetailEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.DETAIL;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public byte[] getBody() {
        // A null label is written as length 0 with no bytes. getBytes uses the platform default
        // charset, so the prefix counts encoded bytes, not characters.
        byte[] s = label == null ? new byte[0] : label.getBytes();
        int l = s.length;
        byte[] v1 = ByteUtils.floatBytes(value1);
        byte[] v2 = ByteUtils.floatBytes(value2);
        byte[] v3 = ByteUtils.floatBytes(value3);
        byte[] v4 = ByteUtils.floatBytes(value4);
        byte[] v5 = ByteUtils.floatBytes(value5);
        byte[] v6 = ByteUtils.floatBytes(value6);
        // Layout: the intBytes length, then the label bytes, then value1 through value6 in order.
        return ByteUtils.concat(ByteUtils.intBytes(l), s, v1, v2, v3, v4, v5, v6);
    }
}
