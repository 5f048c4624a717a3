/*
 * Defines an event reported as EventType.FLOAT and stamped with Clock.now() at construction. Its
 * body is only value, as encoded by ByteUtils.floatBytes, with no prefix.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportRawByteEvent;
import com.ali.ha.fulltrace.ByteUtils;

public class FloatEvent implements IReportRawByteEvent {

    public long timestamp;

    public float value;

    public FloatEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.FLOAT;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public byte[] getBody() {
        return ByteUtils.floatBytes(value);
    }
}
