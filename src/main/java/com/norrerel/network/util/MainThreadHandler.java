package com.norrerel.network.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norrerel.network.HttpEngine;

/**
 * The main-thread handler of HttpEngine. Message 2 carries an engine whose call failed: its error
 * handling runs here.
 */
public class MainThreadHandler extends Handler {
    public static final int MSG_HANDLE_ERROR = 2;
    private static MainThreadHandler handler;

    private MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainThreadHandler getHandler() {
        if (handler == null) {
            handler = new MainThreadHandler();
        }
        return handler;
    }

    /**
     * Runs at once when called on the main thread, else posts.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_HANDLE_ERROR && msg.obj instanceof HttpEngine) {
            ((HttpEngine) msg.obj).handleError();
        }
    }
}
