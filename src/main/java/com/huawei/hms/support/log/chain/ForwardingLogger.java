/*
 * Writes each log line to Android's logcat under a tag prefixed with "HMSSDK_", then passes init
 * and log calls on to a delegate sink when one is set.
 */
package com.huawei.hms.support.log.chain;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.support.log.LogSink;

public class ForwardingLogger implements LogSink {
    private LogSink delegate;

    @Override
    public void init(Context context, String tag) {
        LogSink logSink = this.delegate;
        if (logSink != null) {
            logSink.init(context, tag);
        }
    }

    @Override
    public void log(String line, int level, String tag, String msg) {
        // Logcat output happens before the delegate check, so lines still appear when there is no
        // delegate.
        Log.println(level, "HMSSDK_" + tag, msg);
        LogSink logSink = this.delegate;
        if (logSink != null) {
            logSink.log(line, level, tag, msg);
        }
    }
}
