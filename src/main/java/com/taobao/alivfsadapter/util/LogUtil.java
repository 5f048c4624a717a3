/*
 * Forwards info, warning, error and wtf messages to android.util.Log after joining their varargs
 * into one string with join. Debug, verbose and trace-style methods discard their input and return
 * 0. The other methods return whatever the Log call returns.
 */
package com.taobao.alivfsadapter.util;

import android.util.Log;

public class LogUtil {

    public static int debug(String tag, Object... messages) {
        return 0;
    }

    public static boolean isLoggable(String tag, int level) {
        // The per-tag check is answered by Android, but debug and verbose below do not consult it
        // and return 0 without logging.
        return Log.isLoggable(tag, level);
    }

    public static int warn(String tag, Object... messages) {
        return Log.w(tag, join(messages));
    }

    public static int error(String tag, Throwable tr, Object... messages) {
        // The joined message goes first and the throwable last, as Log.e expects.
        return Log.e(tag, join(messages), tr);
    }

    public static String getStackTraceString(Throwable tr) {
        return "";
    }

    public static int wtf(String tag, Throwable tr) {
        return Log.wtf(tag, tr);
    }
    /**
     * Appends each element plus one space, so ("a", 3) gives "a 3 " with a trailing space. Null
     * elements print as "null", and an empty array gives "".
     */
    private static String join(Object[] objs) {
        String result = "";
        for (Object msg:objs) {
            result += msg + " ";
        }
        return result;
    }
    public static int logWithLevel(int level, String TAG, Object... messages) {
        return 0;
    }

    public static int verboseWithThrowable(String TAG, Throwable tr, Object... messages) {
        return 0;
    }

    public static int warnWithThrowable(String TAG, Throwable tr, Object... messages) {
        // Same joining as warn, with the throwable passed through so Log can print its stack
        // trace.
        return Log.w(TAG, join(messages), tr);
    }

    public static int wtfWithThrowable(String TAG, Throwable tr, Object... messages) {
        return Log.wtf(TAG, join(messages), tr);
    }

    public static int warnThrowable(String TAG, Throwable tr) {
        // Logs only the throwable, with no message text.
        return Log.w(TAG, tr);
    }

    public static int info(String TAG, Object... messages) {
        return Log.i(TAG, join(messages));
    }

    public static int infoWithThrowable(String TAG, Throwable tr, Object... messages) {
        return Log.i(TAG, join(messages), tr);
    }

    public static int verbose(String TAG, Object... messages) {
        return 0;
    }

    public static int errorMessage(String TAG, Object... messages) {
      return Log.e(TAG, join(messages));
    }

    public static int wtfMessage(String TAG, Object... messages) {
        return Log.wtf(TAG, join(messages));
    }

    public static int traceWithThrowable(String TAG, Throwable tr, Object... messages) {
        return 0;
    }
}
