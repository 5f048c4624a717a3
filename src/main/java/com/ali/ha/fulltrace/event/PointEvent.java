package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportRawByteEvent;
import com.ali.ha.fulltrace.ByteUtils2;
import com.pnf.dex2jar2;

/**
 * Reports a point; the body is x followed by y, so readers must decode them in that order.
 */
public class PointEvent implements IReportRawByteEvent {

    public long timestamp;

    public float x;
    public float y;

    public PointEvent() {
        // The time is fixed at construction, not when the event is reported.
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.POINT;
    }

    @Override
    public long getTime() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return timestamp;
    }

    @Override
    public byte[] getBody() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return ByteUtils2.concat(
                ByteUtils2.floatBytes(x),
                ByteUtils2.floatBytes(y)
        );
    }
}
