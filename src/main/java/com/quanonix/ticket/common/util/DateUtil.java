package com.quanonix.ticket.common.util;

import com.prisaro.movie.shawshank.time.ServerTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates and times of shows, orders, coupons and cards. A time may come as a number or a numeric
 * string of milliseconds (a value below 10^11 counts as seconds), or as a date text
 * "yyyy-MM-dd[ HH:mm[:ss]]". Anything else counts as 0.
 */
public final class DateUtil {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long SECONDS_LIMIT = 100000000000L;
    private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** Today's date as the app stores it per day, e.g. 2026-12-16. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private DateUtil() {
    }

    public static long toMillis(Object time) {
        if (time instanceof Number) {
            return normalize(((Number) time).longValue());
        }
        if (time == null) {
            return 0;
        }
        String text = time.toString().trim();
        if (text.matches("-?\\d+")) {
            return normalize(Long.parseLong(text));
        }
        for (String pattern : PARSE_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    private static long normalize(long value) {
        return Math.abs(value) < SECONDS_LIMIT ? value * 1000 : value;
    }

    public static long parseTime(Object time) {
        return toMillis(time);
    }

    private static long now() {
        return ServerTime.currentTimeMillis();
    }

    public static String formatDate(Object time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(toMillis(time));
    }

    /** Date and time of day, e.g. 2026-12-16 19:30. */
    public static String formatDate(Object time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /** The day, with the year or without it (12-16). */
    public static String formatDate(Object time, boolean withYear) {
        return formatDate(time, withYear ? "yyyy-MM-dd" : "MM-dd");
    }

    public static String formatDateString(Object time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatTimestamp(Object time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatTime(Object time, String pattern) {
        return formatDate(time, pattern);
    }

    /** Time of day, e.g. 19:30. */
    public static String formatTime(Object time) {
        return formatDate(time, "HH:mm");
    }

    /** Time of day, after the day (12-16 19:30) when withDate is set. */
    public static String formatTime(Object time, boolean withDate) {
        return formatDate(time, withDate ? "MM-dd HH:mm" : "HH:mm");
    }

    public static String formatDateTime(Object time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTimeString(Object time) {
        return formatDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** Month and day, e.g. 12月16日. */
    public static String formatDateOnly(Object time) {
        return formatDate(time, "MM月dd日");
    }

    /** The day a coming film opens: 12月16日, with the year when it is not this year's. */
    public static String formatComingDate(Object time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(toMillis(time));
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now());
        return formatDate(time, then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM月dd日" : "yyyy年MM月dd日");
    }

    public static String formatWatchedTime(Object time) {
        return formatDate(time, "yyyy-MM-dd");
    }

    public static boolean isToday(Object time) {
        return dateFormat.format(toMillis(time)).equals(dateFormat.format(now()));
    }

    /** A show whose start time has passed. */
    public static boolean isExpired(Object showTime) {
        return toMillis(showTime) < now();
    }

    /** Sales stop when the show starts, as seen at the given time. */
    public static boolean isStopSold(Object showTime, Object currentTime) {
        return toMillis(showTime) <= toMillis(currentTime);
    }

    /**
     * True when the show starts within beforeSoldMinutes from now, the time before a show in which
     * it is no longer sold online.
     */
    public static boolean isBefore(Object showTime, long beforeSoldMinutes) {
        return toMillis(showTime) - now() < beforeSoldMinutes * 60 * 1000;
    }

    /** A date still ahead and at most days away. */
    public static boolean isWithinDays(Object time, int days) {
        long left = toMillis(time) - now();
        return left >= 0 && left <= days * DAY;
    }

    /** Whole seconds left until the time, negative once it has passed. */
    public static long getRemainingSeconds(Object time) {
        return (toMillis(time) - now()) / 1000;
    }

    /** The server time at which something ends that expires expireIn seconds from now. */
    public static long parseExpireIn(Object expireIn) {
        return now() + toLong(expireIn) * 1000;
    }

    /** The milliseconds left until an end time on the server's clock (what the count-downs take). */
    public static long adjustEndTime(long serverEndTime) {
        return serverEndTime - now();
    }

    private static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
