// Stand-in for the memory watcher's com.ali.watchmem.core.lowmem.SystemMemoryInfo (outside code the watchmem files call).
package com.ali.watchmem.core.lowmem;

import android.app.ActivityManager;
import android.content.Context;

import com.ali.watchmem.context.WatchmemContext;

/**
 * The system's low-memory threshold, read from ActivityManager; 0 when no context is set.
 */
public class SystemMemoryInfo {

    private static final SystemMemoryInfo INSTANCE = new SystemMemoryInfo();

    public static SystemMemoryInfo getInstance() {
        return INSTANCE;
    }

    public long getSystemLowMemoryValue() {
        Context context = WatchmemContext.getInstance().getContext();
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.threshold;
    }
}
