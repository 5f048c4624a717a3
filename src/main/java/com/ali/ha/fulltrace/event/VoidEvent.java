/*
 * Defines an event stamped with Clock.now() when built, which reports that time and the
 * EventType.VOID code through IReportEvent and has no body.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportEvent;

public class VoidEvent implements IReportEvent {

    public long timestamp;

    public VoidEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.VOID;
    }

    @Override
    public long getTime() {
        return timestamp;
    }
}
