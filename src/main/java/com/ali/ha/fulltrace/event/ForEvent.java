/*
 * Defines a timestamped event, reported as EventType.FOR, whose body is a single length-prefixed
 * text field.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportRawByteEvent;
import com.ali.ha.fulltrace.ByteUtils;

public class ForEvent implements IReportRawByteEvent {

    public long timestamp;

    public String text;

    public ForEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.FOR;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public byte[] getBody() {
        byte[] l;
        // Null or empty text yields only a length of 0. Otherwise the length counts the bytes of
        // text in the default charset, and those bytes follow it.
        if (text == null || text.length() == 0) {
            l = ByteUtils.intBytes(0);
        } else {
            byte[] t = text.getBytes();
            l = ByteUtils.concat(ByteUtils.intBytes(t.length), t);
        }
        return l;
    }

}
