/*
 * Defines an event reported as EventType.THIS and stamped with Clock.now() at construction. Its
 * body is only value, as encoded by ByteUtils.floatBytes, with no prefix.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportRawByteEvent;
import com.ali.ha.fulltrace.ByteUtils;

public class ThisEvent implements IReportRawByteEvent {

    public long timestamp;

    public float value;

    public ThisEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.THIS;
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
