// Stand-in for the UIKit library's com.taobao.uikit.utils.UIKitLog (outside code).
package com.taobao.uikit.utils;

import android.util.Log;

public class UIKitLog {

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
