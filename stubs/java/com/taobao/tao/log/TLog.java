// Stand-in for the TLog logger com.taobao.tao.log.TLog (outside logging code): writes to
// android.util.Log.
package com.taobao.tao.log;

import android.util.Log;

public class TLog {

    private static String tag(String module, String tag) {
        return module + "." + tag;
    }

    public static void logv(String module, String tag, String msg) { Log.v(tag(module, tag), String.valueOf(msg)); }
    public static void logd(String module, String tag, String msg) { Log.d(tag(module, tag), String.valueOf(msg)); }
    public static void logi(String module, String tag, String msg) { Log.i(tag(module, tag), String.valueOf(msg)); }
    public static void logw(String module, String tag, String msg) { Log.w(tag(module, tag), String.valueOf(msg)); }
    public static void loge(String module, String tag, String msg) { Log.e(tag(module, tag), String.valueOf(msg)); }
    public static void logw(String module, String msg, Throwable e) { Log.w(module, String.valueOf(msg), e); }
    public static void loge(String module, String msg, Throwable e) { Log.e(module, String.valueOf(msg), e); }
    public static void traceLog(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
}
