package com.huawei.hms.support.log;

import android.util.Log;

import com.huawei.hms.support.log.chain.ForwardingLogger;

/**
 * Stand-in for the HMS SDK logger: writes through the SDK's ForwardingLogger to the platform log.
 */
public final class Logger {
    private static final LogSink SINK = new ForwardingLogger();

    private Logger() {
    }

    public static void info(String tag, String msg) {
        SINK.log(msg, Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        SINK.log(msg, Log.WARN, tag, msg);
    }
}
