package com.ali.ha.fulltrace;

/** Time source of the trace events, in wall-clock milliseconds. */
public class Clock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
