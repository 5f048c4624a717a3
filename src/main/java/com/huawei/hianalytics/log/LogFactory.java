package com.huawei.hianalytics.log;

import android.content.Context;
import android.util.Log;

/**
 * Supplies the backend that writes records to the platform log under the tag given at
 * initialisation.
 */
final class LogFactory {
    private LogFactory() {
    }

    static LogBackend getBackend() {
        return new LogBackend() {
            private String tag = "HiAnalytics";

            @Override
            public void initialize(Context context, String tag) {
                this.tag = tag;
            }

            @Override
            public void write(String record, int level, String module, String msg) {
                Log.println(level, tag, record);
            }
        };
    }
}
