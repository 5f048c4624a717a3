/*
 * Turns a low-memory level into an in-app local broadcast, with one action for Java heap and
 * another for native memory, carrying the level's name in the "level" extra. Any type other than
 * "java", including null, is sent with the native action.
 */
package com.ali.watchmem.core;

import android.content.Intent;

import com.ali.watchmem.context.WatchmemContext;

/**
 * 低内存广播
 */
public class LowMemoryBroadcaster {

    private static final String EXTRA_LEVEL = "level";

    private static final String ACTION_NATIVE_LOW_MEMORY = "com.taobao.taobao.NATIVE_LOW_MEMORY_ACTION";
    private static final String ACTION_JAVA_LOW_MEMORY = "com.taobao.taobao.JAVA_LOW_MEMORY_ACTION";


    public static void send(String type,WatchmemLevel level) {
        if ("java".equals(type)) {
            sendBroadcast(ACTION_JAVA_LOW_MEMORY,level);
        } else if ("native".equals(type)) {
            sendBroadcast(ACTION_NATIVE_LOW_MEMORY,level);
        }else{
            sendBroadcast(ACTION_NATIVE_LOW_MEMORY,level);
        }
    }

    private static void sendBroadcast(String action, WatchmemLevel level) {
        // Uses the Context stored in WatchmemContext, so setContext must have been called before
        // the first broadcast.
        final androidx.localbroadcastmanager.content.LocalBroadcastManager lbm = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(WatchmemContext.getInstance().getContext());
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_LEVEL, level.toString());
        lbm.sendBroadcast(intent);
    }

}
