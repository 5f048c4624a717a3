// Stand-in for the Weex engine's WXSDKManager: posts work on the UI thread (int_ = instance,
// do__9 = post with delay, under the names that the callers use).
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WXSDKManager int_() {
        return INSTANCE;
    }

    public void do__9(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
