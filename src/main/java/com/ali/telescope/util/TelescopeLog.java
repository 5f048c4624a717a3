package com.ali.telescope.util;

import android.util.Log;

import com.ali.telescope.common.Constants;

/** Debug log of the telescope monitor, written only while Constants.isDebug is on. */
public class TelescopeLog {

    public static void d(String tag, String... msgs) {
        if (Constants.isDebug) {
            StringBuilder sb = new StringBuilder();
            for (String msg : msgs) {
                sb.append(msg);
            }
            Log.d(tag, sb.toString());
        }
    }
}
