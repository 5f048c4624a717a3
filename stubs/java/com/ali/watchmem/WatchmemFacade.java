// Stand-in for the memory watcher's com.ali.watchmem.WatchmemFacade (outside code the watchmem files call).
package com.ali.watchmem;

import android.app.Application;

import com.ali.watchmem.context.WatchmemContext;
import com.ali.watchmem.core.ActivityLifecycleTracker;
import com.ali.watchmem.core.WatchmemActivityManager;

/**
 * Entry to the memory watcher: enabling it tracks the app's activities, whose start and stop turn
 * the watcher on and off.
 */
public class WatchmemFacade {

    private static boolean oomWatchEnabled;

    public static synchronized void enableOomWatch(Application application) {
        if (oomWatchEnabled || application == null) {
            return;
        }
        oomWatchEnabled = true;
        WatchmemContext.getInstance().setApplication(application).setContext(application);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    public static void setForceFinishActivityCallback(WatchmemActivityManager.ForceFinishActivityCallback callback) {
        WatchmemActivityManager.getInstance().setForceFinishCallback(callback);
    }
}
