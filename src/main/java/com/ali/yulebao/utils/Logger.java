/*
 * Builds one line from a tag and its messages and hands it to android.util.Log at the matching
 * priority. Verbose and debug output is written only while the static debug flag is on. The log,
 * info, warn and error families are always written; log is written at debug priority even when the
 * flag is off. Several method names map to the same priority, and the one-argument forms use the
 * fixed tag Logger2.
 */
package com.ali.yulebao.utils;

import android.util.Log;

/**
 * Static logging front for the yulebao utilities and the watlas framework. Every call goes to
 * android.util.Log; the extra messages of a call are joined with a space.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Logger2";

    /** Whether verbose and debug messages are written; the debug mode of the app's config sets it. */
    public static boolean debug;

    /**
     * Adds a space only once something has been written: ("a", "b") gives "a b", ("", "b") gives
     * "b", and a null message appears as the text null.
     */
    private static String join(String[] msgs) {
        StringBuilder sb = new StringBuilder();
        for (String msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg);
        }
        return sb.toString();
    }

    public static void verbose(String tag, String... msgs) {
        if (!debug) {
            return;
        }
        Log.v(tag, join(msgs));
    }

    public static void d(String msg) {
        if (!debug) {
            return;
        }
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, String... msgs) {
        if (!debug) {
            return;
        }
        Log.d(tag, join(msgs));
    }

    public static void debug(String tag, String... msgs) {
        if (!debug) {
            return;
        }
        Log.d(tag, join(msgs));
    }

    /**
     * Writes at debug priority, but unlike d and debug it ignores the debug flag.
     */
    public static void log(String tag, String... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void i(String tag, String... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void info(String tag, String... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void logInfo(String tag, String... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void warn(String msg) {
        Log.w(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void w(String tag, String... msgs) {
        Log.w(tag, join(msgs));
    }

    public static void warn(String tag, String... msgs) {
        Log.w(tag, join(msgs));
    }

    public static void logWarn(String tag, String... msgs) {
        Log.w(tag, join(msgs));
    }

    public static void error(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String... msgs) {
        Log.e(tag, join(msgs));
    }

    public static void error(String tag, String... msgs) {
        Log.e(tag, join(msgs));
    }

    public static void logError(String tag, String... msgs) {
        Log.e(tag, join(msgs));
    }

    /**
     * Uses the throwable's toString as the message and also passes the throwable itself, so Log
     * appends its stack trace.
     */
    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
