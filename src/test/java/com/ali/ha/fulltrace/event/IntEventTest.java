/*
 * Checks that an IntEvent body prefixes the label with its byte count rather than its character
 * count, so a multi-byte label still leaves the five floats readable in place.
 */
package com.ali.ha.fulltrace.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class IntEventTest {

    @Test
    public void nonAsciiLabelIsPrefixedWithItsByteCountSoTheValuesDecode() {
        IntEvent event = new IntEvent();
        event.label = "影城";
        event.value1 = 3f;
        event.value5 = 7.25f;

        ByteBuffer body = ByteBuffer.wrap(event.getBody());

        byte[] label = new byte[body.getInt()];
        body.get(label);
        assertEquals("影城", new String(label));
        assertEquals(3f, body.getFloat(), 0f);
        // Skips value2 to value4 (12 bytes) to read value5, which ends the body exactly.
        body.position(body.position() + 3 * 4);
        assertEquals(7.25f, body.getFloat(), 0f);
        assertEquals(0, body.remaining());
    }
}
