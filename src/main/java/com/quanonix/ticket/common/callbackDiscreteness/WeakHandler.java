/*
 * Android Handler that forwards each message's what and obj to a MethodDispatcher built for the
 * same callback object, so annotated methods run on the handler's looper thread.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 避免内存泄漏的方法：弱引用持有回调对象
 */
public class WeakHandler<T> extends Handler {
    private WeakReference<T> reference;
    private MethodDispatcher<T> dispatcher;

    public WeakHandler(T callbackContainer) {
        reference = new WeakReference<T>(callbackContainer);
        dispatcher = new MethodDispatcher<T>(callbackContainer);
    }

    /**
     * Binds to the given looper; the other constructor uses the current thread's looper.
     */
    public WeakHandler(Looper looper, T callbackContainer) {
        super(looper);
        reference = new WeakReference<T>(callbackContainer);
        dispatcher = new MethodDispatcher<T>(callbackContainer);
    }

    @Override
    public void handleMessage(Message msg) {
        WeakReference<T> ref = reference;
        if (ref == null || ref.get() == null) {
            return;
        }
        dispatcher.dispatch(msg.what, msg.obj);// 业务模块调用方法
    }

    /**
     * After release the reference is null, so handleMessage drops every message, including ones
     * already queued.
     */
    public void release() {
        reference.clear();
        reference = null;
    }
}
