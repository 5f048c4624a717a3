package com.ali.yulebao.utils;

import android.os.SystemClock;

/**
 * Guards against double taps: a click within the interval of the last accepted one is "fast".
 */
public class ClickUtils {

    private static long lastClickTime;

    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
