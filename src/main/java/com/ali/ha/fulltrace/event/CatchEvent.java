/*
 * Defines an event stamped with Clock.now() at construction, which reports that time and the
 * EventType.CATCH code through IReportEvent and carries no payload.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportEvent;

public class CatchEvent implements IReportEvent {
    public long timestamp;

    public CatchEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.CATCH;
    }

    @Override
    public long getTime() {
        return timestamp;
    }
}
