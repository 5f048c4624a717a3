/*
 * Checks how DateUtil parses times given as millisecond text, as seconds or as a day text, how it
 * formats them, and how it judges a show time against now.
 */
package com.quanonix.ticket.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilTest {
    @Test
    public void readsMillisSecondsAndDateTexts() {
        TimeZone zone = TimeZone.getDefault();
        // Forces UTC so day texts and formatted hours do not depend on the machine's zone. The
        // finally block puts the old zone back for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals(1765843200000L, DateUtil.toMillis("1765843200000"));
            // The int argument is taken as seconds: 1765843200 × 1000 = 1765843200000.
            assertEquals(1765843200000L, DateUtil.toMillis(1765843200));
            assertEquals(1765843200000L, DateUtil.toMillis("2025-12-16"));
            // 1765913400000 − 1765843200000 = 70200000 ms, which is 19.5 hours after that
            // midnight, hence 19:30.
            assertEquals("2025-12-16 19:30", DateUtil.formatDate(1765913400000L));
            assertEquals("19:30", DateUtil.formatTime("1765913400000"));
            // Text that is neither a number nor a date gives 0 instead of throwing.
            assertEquals(0, DateUtil.toMillis("soon"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void showSaleWindows() {
        long now = System.currentTimeMillis();
        assertTrue(DateUtil.isExpired(now - 60000));
        assertFalse(DateUtil.isExpired(now + 60000));
        // Online sales close 30 minutes before the show.
        assertTrue(DateUtil.isBefore(now + 20 * 60000, 30));
        assertFalse(DateUtil.isBefore(now + 40 * 60000, 30));
        assertTrue(DateUtil.isStopSold(now, now + 1));
    }
}
