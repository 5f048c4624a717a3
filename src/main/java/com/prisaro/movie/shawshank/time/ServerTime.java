package com.prisaro.movie.shawshank.time;

/**
 * Offset of the gateway's clock from the device clock, in ms (server minus local).
 */
public class ServerTime {
    private static volatile long timeDiff;

    public static long getTimeDiff() {
        return timeDiff;
    }

    public static void setTimeDiff(long diff) {
        timeDiff = diff;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + timeDiff;
    }
}
