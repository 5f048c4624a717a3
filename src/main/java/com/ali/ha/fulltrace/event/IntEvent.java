/*
 * Defines a timestamped event, reported as EventType.INT, that carries a label and five float
 * values. Callers set these fields after construction, and getBody encodes them into the raw
 * payload.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportRawByteEvent;
import com.ali.ha.fulltrace.ByteUtils;

public class IntEvent implements IReportRawByteEvent {

    public long timestamp;

    public String label;
    public float value1;
    public float value2;
    public float value3;
    public float value4;
    public float value5;

    public IntEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.INT;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public byte[] getBody() {
        // A null label becomes length 0 with no bytes. The length counts default-charset bytes,
        // not characters.
        byte[] s = label == null ? new byte[0] : label.getBytes();
        int l = s.length;
        byte[] f1 = ByteUtils.floatBytes(value1);
        byte[] f2 = ByteUtils.floatBytes(value2);
        byte[] f3 = ByteUtils.floatBytes(value3);
        byte[] f4 = ByteUtils.floatBytes(value4);
        byte[] f5 = ByteUtils.floatBytes(value5);
        // Layout: the intBytes length, then the label bytes, then value1 through value5 in order.
        return ByteUtils.concat(ByteUtils.intBytes(l), s, f1, f2, f3, f4, f5);
    }
}
