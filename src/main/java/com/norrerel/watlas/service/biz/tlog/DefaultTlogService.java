/*
 * Fallback log service that writes each call to the Android log, using the module as the log tag
 * and putting the tag and a colon before the message; it keeps no state.
 */
package com.norrerel.watlas.service.biz.tlog;

import android.util.Log;

/**
 * Used while no log service is registered: writes to the Android log.
 */
public class DefaultTlogService implements ITlogService {
    @Override
    public String getServiceName() {
        return NAME;
    }

    @Override
    public void notifyServiceRegistered(String serviceName) {
    }

    @Override
    public void logv(String module, String tag, String msg) {
        // Example: module "net", tag "Http" and msg "ok" log "Http: ok" under the tag "net".
        Log.v(module, tag + ": " + msg);
    }

    @Override
    public void logd(String module, String tag, String msg) {
        Log.d(module, tag + ": " + msg);
    }

    @Override
    public void logi(String module, String tag, String msg) {
        Log.i(module, tag + ": " + msg);
    }

    @Override
    public void logw(String module, String tag, String msg) {
        Log.w(module, tag + ": " + msg);
    }

    @Override
    public void loge(String module, String tag, String msg) {
        Log.e(module, tag + ": " + msg);
    }

    @Override
    public void logw(String module, String tag, Throwable throwable) {
        // The Throwable forms use the tag as the log message, so Log prints it with the stack
        // trace.
        Log.w(module, tag, throwable);
    }

    @Override
    public void loge(String module, String tag, Throwable throwable) {
        Log.e(module, tag, throwable);
    }

    @Override
    public void traceLog(String traceId, String info) {
        Log.i(traceId, info);
    }
}
