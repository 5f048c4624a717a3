/*
 * Checks the byte layout of a DetailEvent body: a 4-byte label length, then the label bytes, then
 * six 4-byte floats.
 */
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
    public void bodyHoldsLabelByteCountLabelAndSixFloats() {
        DetailEvent event = new DetailEvent();
        event.label = "影城";
        event.value1 = 1.5f;
        event.value6 = -2f;

        ByteBuffer body = ByteBuffer.wrap(event.getBody());

        assertEquals(EventType.DETAIL, event.getType());
        // "影城" is two characters but 6 bytes as encoded here, so the body is 4 + 6 + 24 = 34
        // bytes.
        assertEquals(4 + 6 + 6 * 4, body.remaining());
        byte[] label = new byte[body.getInt()];
        body.get(label);
        assertEquals("影城", new String(label));
        assertEquals(1.5f, body.getFloat(), 0f);
        // Skips value2 through value5, four floats of 4 bytes each, to reach value6.
        body.position(body.position() + 4 * 4);
        assertEquals(-2f, body.getFloat(), 0f);
    }
}
