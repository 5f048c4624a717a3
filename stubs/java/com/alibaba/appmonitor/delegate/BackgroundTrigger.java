// Stand-in for the app monitor's com.alibaba.appmonitor.delegate.BackgroundTrigger (outside
// analytics code): tells its callbacks when the app goes to the background and comes back.
package com.alibaba.appmonitor.delegate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackgroundTrigger {

    public interface AppStatusChangeCallback {
        void onBackground();

        void onForeground();
    }

    private static final List<AppStatusChangeCallback> callbacks = new CopyOnWriteArrayList<AppStatusChangeCallback>();

    public static void registerCallback(AppStatusChangeCallback callback) {
        callbacks.add(callback);
    }

    public static void dispatch(boolean background) {
        for (AppStatusChangeCallback callback : callbacks) {
            if (background) {
                callback.onBackground();
            } else {
                callback.onForeground();
            }
        }
    }
}
