/*
 * Defines a placeholder raw-byte event. Its four floats and its construction timestamp are never
 * serialized: getType and getTime report 0, and getBody returns an empty array.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.IReportRawByteEvent;

public class PaddingEvent implements IReportRawByteEvent {

    public long timestamp;

    public float value1;
    public float value2;
    public float value3;
    public float value4;

    public PaddingEvent() {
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
