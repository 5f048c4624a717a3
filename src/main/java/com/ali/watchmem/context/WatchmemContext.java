/*
 * Holds the process-wide state of the memory watcher as a lazily built singleton: a background
 * HandlerThread named "Watchmem", the Application and Context that callers set, and an enabled
 * flag tied to a switcher set. Other classes post their work through getHandler, so all of it runs
 * in posting order on that one thread. setEnabled calls open or close on the switcher only when
 * the flag actually changes, so repeating the same value does nothing.
 */
package com.ali.watchmem.context;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ali.watchmem.switcher.WatchmemSwitcherSet;

/**
 * 运用Context
 */
public final class WatchmemContext {
    private Application application;
    private Context INSTANCE_FIELD_CONTEXT;
    private Handler handler;
    private boolean enabled = false;
    private final WatchmemSwitcherSet switcher = new WatchmemSwitcherSet();
    private final HandlerThread handlerThread;

    private WatchmemContext(){
        handlerThread = new HandlerThread("Watchmem");
        // The thread is started when the singleton is first built so that getHandler can take its
        // looper; getLooper gives null for a thread that was never started.
        handlerThread.start();
    }

    public static WatchmemContext getInstance(){
        return ContextHolder.INSTANCE;
    }

    private static class ContextHolder{
        static final WatchmemContext INSTANCE= new WatchmemContext();
    }

    public Handler getHandler(){
        // Built on first request and then reused, so every caller posts to the same queue.
        if(handler==null){
            handler = new Handler(handlerThread.getLooper());
        }
        return handler;
    }

    public Application getApplication(){
        return application;
    }

    public Context getContext(){
        return INSTANCE_FIELD_CONTEXT;
    }

    public WatchmemContext setContext(Context context){
        INSTANCE_FIELD_CONTEXT = context;
        return this;
    }

    public WatchmemContext setApplication(Application app){
        application = app;
        return this;
    }

    public void setEnabled(boolean enabled) {
        final boolean old = this.enabled;
        this.enabled = enabled;
        if (old != this.enabled) {
            if (this.enabled) switcher.open();
            else switcher.close();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public WatchmemSwitcherSet getSwitcher(){
        return switcher;
    }

}
