package com.zenvelix.thunderbird;

import android.util.Log;

/**
 * Debug log of ThunderBird, written only while logEnabled is set.
 */
class Logger {
    static boolean logEnabled = false;

    static void log(String msg) {
        if (logEnabled) {
            Log.d("ThunderBird", msg);
        }
    }
}
