/*
 * Defines a placeholder raw-byte event. It stamps a time at construction, yet getType and getTime
 * report 0 and getBody returns an empty array, so neither tag nor timestamp reaches the output.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.IReportRawByteEvent;

public class EmptyEvent implements IReportRawByteEvent {

    public byte tag;
    public long timestamp;

    public EmptyEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return 0;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public byte[] getBody() {
        return new byte[0];
    }
}
