// Stand-in for the APM monitor's com.taobao.application.common.impl.ApmImpl (outside code): its
// background handler and the listener that hears app events (events are kept, nothing uploaded).
package com.taobao.application.common.impl;

import android.os.Handler;
import android.os.HandlerThread;

import com.taobao.application.common.IApmEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApmImpl {

    private static final ApmImpl INSTANCE = new ApmImpl();

    private final List<Integer> events = new CopyOnWriteArrayList<Integer>();
    private Handler asyncHandler;

    private final IApmEventListener listener = new IApmEventListener() {
        @Override
        public void onEvent(int event) {
            events.add(event);
        }
    };

    public static ApmImpl instance() {
        return INSTANCE;
    }

    public IApmEventListener getApmEventListener() {
        return listener;
    }

    public List<Integer> getEvents() {
        return events;
    }

    public synchronized Handler getAsyncHandler() {
        if (asyncHandler == null) {
            HandlerThread thread = new HandlerThread("apm-async");
            thread.start();
            asyncHandler = new Handler(thread.getLooper());
        }
        return asyncHandler;
    }
}
