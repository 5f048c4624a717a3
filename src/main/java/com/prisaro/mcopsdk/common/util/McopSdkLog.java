/*
 * Wraps android.util.Log behind a global level: d and the two e methods log only when their level
 * is enabled by isLogEnable.
 */
package com.prisaro.mcopsdk.common.util;

import android.util.Log;

/**
 * Logging of the gateway client, filtered by level (debug and up by default).
 */
public class McopSdkLog {

    public enum LogEnable {
        DebugEnable, InfoEnable, WarnEnable, ErrorEnable, NoneEnable
    }

    /**
     * Shared by all callers; DebugEnable lets every level through.
     */
    private static LogEnable logEnable = LogEnable.DebugEnable;

    public static void setLogEnable(LogEnable enable) {
        logEnable = enable;
    }

    public static boolean isLogEnable(LogEnable level) {
        // With WarnEnable set, d is dropped (ordinal 0 < 2) and e logs (3 >= 2); with NoneEnable
        // set, every level has a smaller ordinal, so nothing logs.
        return level.ordinal() >= logEnable.ordinal() && level != LogEnable.NoneEnable;
    }

    public static void d(String tag, String msg) {
        if (isLogEnable(LogEnable.DebugEnable)) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLogEnable(LogEnable.ErrorEnable)) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (isLogEnable(LogEnable.ErrorEnable)) {
            Log.e(tag, msg, t);
        }
    }
}
