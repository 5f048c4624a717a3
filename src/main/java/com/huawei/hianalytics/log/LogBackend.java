package com.huawei.hianalytics.log;

import android.content.Context;

/**
 * Where formatted log records are written.
 */
interface LogBackend {
    void initialize(Context context, String tag);

    void write(String record, int level, String module, String msg);
}
