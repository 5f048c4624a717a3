/*
 * Fans native-memory levels out to registered listeners, the first of which is always
 * WatchmemActivityManager. Adding, removing and dispatching are each posted to the WatchmemContext
 * handler thread, so the list is only touched on that thread and in posting order. Null listeners
 * are ignored and a listener already present is not added twice.
 */
package com.ali.watchmem.core;

import com.ali.watchmem.context.WatchmemContext;

import java.util.ArrayList;

/**
 * native分发
 */
public class NativeLowMemoryDispatcher implements INativeLowMemoryListener {

    private ArrayList<INativeLowMemoryListener> listeners;

    private static class NativeDispatcherHolder {
        static final NativeLowMemoryDispatcher INSTANCE = new NativeLowMemoryDispatcher();
    }

    public static NativeLowMemoryDispatcher getInstance() {
        return NativeDispatcherHolder.INSTANCE;
    }

    private NativeLowMemoryDispatcher() {
        listeners = new ArrayList<INativeLowMemoryListener>();
        listeners.add(WatchmemActivityManager.getInstance());
    }

    public void addListener(final INativeLowMemoryListener listener) {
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

    public void removeListener(final INativeLowMemoryListener listener) {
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
    public void onNativeLowMemory(final WatchmemLevel level) {
        WatchmemContext.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // WatchmemActivityManager posts again to this same thread, so its work runs after
                // this loop and after anything queued before it.
                for (INativeLowMemoryListener listener : listeners) {
                    if (listener != null) 
                        listener.onNativeLowMemory(level);

                }
            }
        });
    }

    /**
     * Each call posts a new anonymous listener, and since every one is a distinct object the
     * contains check does not stop repeats.
     */
    public static void registerDefaultListener(String[] args) {
        getInstance().addListener(new INativeLowMemoryListener() {
            @Override
            public void onNativeLowMemory(WatchmemLevel level) {
                if (level == WatchmemLevel.HIGH || level == WatchmemLevel.DANGEROUS) {

                } else if (level == WatchmemLevel.CRITICAL) {

                }
            }
        });
    }

}
