/*
 * Checks the SDK's Base64 output against java.util.Base64 on a UTF-8 string, and round-trips the
 * same bytes through encodeToBytes and decode.
 */
package com.sina.weibo.sdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Base64Test {

    @Test
    public void encodesLikeStandardBase64AndDecodesBack() {
        byte[] data = "weibo share?".getBytes(StandardCharsets.UTF_8);
        byte[] one = {(byte) 0xFF};

        assertEquals(java.util.Base64.getEncoder().encodeToString(data), new String(Base64.encodeToChars(data)));
        // The single byte 0xFF is 8 bits, split as 111111 and 11 padded to 110000, which gives /
        // and w; the two missing characters of the four-character group become ==.
        assertEquals("/w==", new String(Base64.encodeToBytes(one), StandardCharsets.US_ASCII));
        assertArrayEquals(data, Base64.decode(Base64.encodeToBytes(data)));
    }
}
