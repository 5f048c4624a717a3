/*
 * Defines an event stamped with Clock.now() at construction, which reports that time and the
 * EventType.CLASS code through IReportEvent and carries no payload.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportEvent;

public class ClassEvent implements IReportEvent {
    public long timestamp;

    public ClassEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.CLASS;
    }

    @Override
    public long getTime() {
        return timestamp;
    }
}
