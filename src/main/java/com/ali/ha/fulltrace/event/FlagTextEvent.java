/*
 * Defines a timestamped event, reported as EventType.FLAG_TEXT, whose body holds two boolean flags
 * followed by optional text. flag2 starts false, and callers set flag1 and text before getBody
 * runs.
 */
package com.ali.ha.fulltrace.event;

import com.ali.ha.fulltrace.Clock;
import com.ali.ha.fulltrace.EventType;
import com.ali.ha.fulltrace.IReportRawByteEvent;
import com.ali.ha.fulltrace.ByteUtils;

public class FlagTextEvent implements IReportRawByteEvent {

    public long timestamp;

    public boolean flag1;
    public boolean flag2 = false;
    public String text;

    public FlagTextEvent() {
        timestamp = Clock.now();
    }

    @Override
    public short getType() {
        return EventType.FLAG_TEXT;
    }

    @Override
    public long getTime() {
        return timestamp;
    }

    @Override
    public byte[] getBody() {
        // Each flag takes one byte, 1 or 0, ahead of the text section.
        byte[] flag = new byte[]{(byte) (flag1 ? 1 : 0), (byte) (flag2 ? 1 : 0)};
        byte[] l;
        // Null and empty text both become a bare zero length with no following bytes, so a reader
        // cannot tell them apart.
        if (text == null || text.length() == 0) {
            l = ByteUtils.intBytes(0);
        } else {
            byte[] t = text.getBytes();
            l = ByteUtils.concat(ByteUtils.intBytes(t.length), t);
        }
        return ByteUtils.concat(flag, l);
    }
}
