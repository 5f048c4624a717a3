package com.quanonix.ticket.common.util;

/**
 * Compares the day texts of films (as DateUtil formats them).
 */
public final class DateCompareUtils {
    private DateCompareUtils() {
    }

    /**
     * Two texts of the same day; two missing days count as the same.
     */
    public static boolean isSameDate(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
