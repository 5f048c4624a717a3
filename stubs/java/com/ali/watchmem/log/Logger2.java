// Stand-in for the memory watcher's com.ali.watchmem.log.Logger2 (outside code the watchmem files call).
package com.ali.watchmem.log;

import android.util.Log;

public class Logger2 {

    private static final String TAG = "Watchmem";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
