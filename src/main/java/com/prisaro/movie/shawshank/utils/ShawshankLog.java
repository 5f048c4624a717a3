/*
 * Wraps android.util.Log behind one static switch that every method checks, so switchLog(false)
 * silences all shawshank logging at once.
 */
package com.prisaro.movie.shawshank.utils;

import android.util.Log;

/**
 * Logging of the shawshank layer, on until switchLog(false).
 */
public class ShawshankLog {
    private static boolean enabled = true;

    public static void switchLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, Throwable e) {
        if (enabled) {
            // Logs an empty message with the throwable, so the stack trace carries the detail.
            Log.e(tag, "", e);
        }
    }
}
