package com.quanonix.ticket.common.tracker;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * Knows which page is in front: a page registers when it resumes and unregisters when it pauses.
 */
public class PageLifecycleManager {
    private static PageLifecycleManager instance = new PageLifecycleManager();

    private WeakReference<Activity> current;

    /**
     * Also hands the application's lifecycle callbacks to the application, when given.
     */
    public static void init(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        if (callbacks != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public static PageLifecycleManager getInstance() {
        return instance;
    }

    public synchronized void register(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public synchronized void unregister(Activity activity) {
        if (current != null && current.get() == activity) {
            current = null;
        }
    }
}
