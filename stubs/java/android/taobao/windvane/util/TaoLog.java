// Stand-in for WindVane's TaoLog.
package android.taobao.windvane.util;

import android.util.Log;

public class TaoLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
