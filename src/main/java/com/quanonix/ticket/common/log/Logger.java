/*
 * Writes each message to logcat at its level; once init has set the flag, it also appends the
 * message to SimpleLog as "level/tag: message", e.g. "W/Pay: timeout".
 */
package com.quanonix.ticket.common.log;

import android.util.Log;

import com.quanonix.ticket.log.SimpleLog;

/**
 * The app's log: each line goes to logcat and, once init has run, to the in-app log buffer that
 * LogActivity shows.
 */
public final class Logger {
    /**
     * Volatile so that an init on one thread is seen by log calls on other threads; lines logged
     * before init go to logcat only.
     */
    private static volatile boolean buffered;

    private Logger() {
    }

    public static void init() {
        buffered = true;
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        keep("D", tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        keep("I", tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        keep("W", tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        keep("E", tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
        // The buffer gets the message and the full stack trace as a single entry, joined by a
        // newline.
        keep("E", tag, msg + "\n" + Log.getStackTraceString(e));
    }

    public static void error(String tag, Throwable e) {
        error(tag, String.valueOf(e), e);
    }

    private static void keep(String level, String tag, String msg) {
        if (buffered) {
            SimpleLog.log(level + "/" + tag + ": " + msg);
        }
    }
}
