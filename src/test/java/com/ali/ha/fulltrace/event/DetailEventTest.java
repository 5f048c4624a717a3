package com.ali.ha.fulltrace.event;

import static org.junit.Assert.assertEquals;

import com.ali.ha.fulltrace.EventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class DetailEventTest {

    @Test
    public void bodyHoldsLabelLengthLabelAndSixFloats() {
        DetailEvent event = new DetailEvent();
        event.label = "fps";
        event.value1 = 1.5f;
        event.value6 = -2f;

        ByteBuffer body = ByteBuffer.wrap(event.getBody());

        assertEquals(EventType.DETAIL, event.getType());
        assertEquals(4 + 3 + 6 * 4, body.remaining());
        assertEquals(3, body.getInt());
        byte[] label = new byte[3];
        body.get(label);
        assertEquals("fps", new String(label));
        assertEquals(1.5f, body.getFloat(), 0f);
        body.position(body.position() + 4 * 4);
        assertEquals(-2f, body.getFloat(), 0f);
    }
}
