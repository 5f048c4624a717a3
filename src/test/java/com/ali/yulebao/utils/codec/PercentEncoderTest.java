/*
 * Checks PercentEncoder's static helpers and its escape loop, using a subclass whose readChar
 * decodes %XX sequences through the scanner.
 */
package com.ali.yulebao.utils.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PercentEncoderTest {

    /** Decodes %XX sequences, the way a subclass of the encoder reads escaped text. */
    private static class PercentDecoder extends PercentEncoder {
        @Override
        public int readChar(CharScanner scanner) {
            // Returning -1 tells escape the character is not an escape, so it is copied unchanged,
            // as 'a' is in the input below.
            if (!scanner.peekIs('%')) {
                return -1;
            }
            scanner.mark();
            scanner.next();
            int high = scanner.nextHexDigit();
            int low = scanner.nextHexDigit();
            // Bad hex such as %zz rewinds to the mark, so the % and both letters come out
            // unchanged, as the expected "c%zz" shows.
            if (high < 0 || low < 0) {
                scanner.reset();
                return -1;
            }
            // Example: %2f gives 2 × 16 + 15 = 47, the '/' in the expected output.
            return Character.digit(high, 16) * 16 + Character.digit(low, 16);
        }
    }

    @Test
    public void escapesHexAndDecodesThroughTheScanner() {
        // 'a' needs no escaping and gets null; ' ' gives "20" and U+4E2D gives lower-case "4e2d".
        assertNull(PercentEncoder.escapeCharHex('a'));
        assertEquals("20", PercentEncoder.escapeCharHex(' '));
        assertEquals("4e2d", PercentEncoder.escapeCharHex('\u4e2d'));
        assertTrue(PercentEncoder.containsChar('-', new char[]{'_', '-'}));
        // A null character set counts as not containing the character, rather than throwing.
        assertFalse(PercentEncoder.containsChar('-', null));

        assertEquals("a b/c%zz", new PercentDecoder().escape("a%20b%2fc%zz"));
    }
}
