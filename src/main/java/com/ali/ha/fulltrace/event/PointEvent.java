/*
 * Defines a timestamped event, reported as EventType.POINT, that carries x and y coordinates.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportRawByteEvent;
import com.ali.ha.fulltrace.ByteUtils;

public class PointEvent implements IReportRawByteEvent {

    public long timestamp;

    public float x;
    public float y;

    public PointEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.POINT;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public byte[] getBody() {
        // Writes x first, then y, each through floatBytes, with no length prefix.
        return ByteUtils.concat(
                ByteUtils.floatBytes(x),
                ByteUtils.floatBytes(y)
        );
    }
}
