// Stand-in for the analytics SDK's com.alibaba.analytics.utils.Logger (outside code).
package com.alibaba.analytics.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "Analytics";

    public static void debug() {
        Log.d(TAG, "");
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
