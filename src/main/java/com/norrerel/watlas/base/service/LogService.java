package com.norrerel.watlas.base.service;

import android.util.Log;

import com.norrerel.watlas.base.WatlasContext;

/**
 * Module-tagged logging through the registered log service (the Android log before watlas starts).
 */
public class LogService {
    public static void log(String module, String tag, String msg) {
        if (WatlasContext.getInstance() != null) {
            WatlasContext.getTlogService().logi(module, tag, msg);
        } else {
            Log.i(module, tag + ": " + msg);
        }
    }

    /** Kept in the log at warning level, for records worth keeping. */
    public static void record(String module, String tag, String msg) {
        if (WatlasContext.getInstance() != null) {
            WatlasContext.getTlogService().logw(module, tag, msg);
        } else {
            Log.w(module, tag + ": " + msg);
        }
    }

    public static void error(String module, String tag, String msg) {
        if (WatlasContext.getInstance() != null) {
            WatlasContext.getTlogService().loge(module, tag, msg);
        } else {
            Log.e(module, tag + ": " + msg);
        }
    }
}
