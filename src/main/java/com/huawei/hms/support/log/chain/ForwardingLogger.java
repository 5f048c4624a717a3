package com.huawei.hms.support.log.chain;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.support.log.LogSink;

/**
 * Writes every entry to the platform log under an "HMSSDK_" tag prefix, then forwards it to the
 * delegate if one is set.
 */
public class ForwardingLogger implements LogSink {
    private LogSink delegate;

    @Override
    public void init(Context context, String str) {
        LogSink logSink = this.delegate;
        if (logSink != null) {
            logSink.init(context, str);
        }
    }

    @Override
    public void log(String str, int i, String str2, String str3) {
        // A tag of "Update" is logged as "HMSSDK_Update".
        StringBuilder stringBuilder = new StringBuilder("HMSSDK_");
        stringBuilder.append(str2);
        Log.println(i, stringBuilder.toString(), str3);
        LogSink logSink = this.delegate;
        if (logSink != null) {
            logSink.log(str, i, str2, str3);
        }
    }
}
