package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportEvent;
import com.pnf.dex2jar2;

public class TryEvent implements IReportEvent {
    public long timestamp;

    public TryEvent() {
        // The time is fixed at construction, not when the event is reported.
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.TRY;
    }

    @Override
    public long getTime() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return timestamp;
    }
}
