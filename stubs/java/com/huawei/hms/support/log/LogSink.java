package com.huawei.hms.support.log;

import android.content.Context;

/**
 * Stand-in for the HMS log node: a place log lines are written to.
 */
public interface LogSink {
    void init(Context context, String tag);

    void log(String line, int level, String tag, String msg);
}
