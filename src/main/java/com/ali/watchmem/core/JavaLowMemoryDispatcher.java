/*
 * Fans Java heap levels out to registered listeners, the first of which is always
 * WatchmemActivityManager. Adding, removing and dispatching are each posted to the WatchmemContext
 * handler thread, so the list is only touched on that thread and changes apply in posting order. A
 * listener added just before a dispatch call therefore still receives that dispatch. Null
 * listeners are ignored and a listener already in the list is not added twice.
 */
package com.ali.watchmem.core;

import com.ali.watchmem.context.WatchmemContext;

import java.util.ArrayList;

/**
 * java分发
 */
public class JavaLowMemoryDispatcher implements IJavaLowMemoryListener {
    private static class JavaDispatcherHolder
    {
        static final JavaLowMemoryDispatcher INSTANCE = new JavaLowMemoryDispatcher();
    }

    public static JavaLowMemoryDispatcher getInstance() {
        return JavaDispatcherHolder.INSTANCE;
    }

    private ArrayList<IJavaLowMemoryListener> listeners;

    private JavaLowMemoryDispatcher() {
        listeners = new ArrayList<IJavaLowMemoryListener>();
        listeners.add(WatchmemActivityManager.getInstance());
    }

    public void addListener(final IJavaLowMemoryListener listener) {
        if (listener != null) {
            WatchmemContext.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }
            });
        }
    }

    public void removeListener(final IJavaLowMemoryListener listener) {
        if (listener != null) {
            WatchmemContext.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listeners.remove(listener);
                }
            });
        }
    }

    @Override
    public void onJavaLowMemory(final WatchmemLevel level) {
        WatchmemContext.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler thread, so it never overlaps an add or remove made through
                // this class.
                for (IJavaLowMemoryListener listener : listeners) {
                    if (listener != null) {
                        listener.onJavaLowMemory(level);
                    }
                }
            }
        });
    }

}
