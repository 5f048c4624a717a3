/*
 * Hands out two lazily created, shared handlers: one on the main looper and one on a single
 * background HandlerThread. Both are wrapped so that an exception thrown while handling a message
 * is printed instead of propagating.
 */
package com.norrerel.watlas.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class ThreadHandlers {

    private static SafeHandler mainHandler;
    private static SafeHandler backgroundHandler;


    public static SafeHandler getHandler(boolean isUIThread){
        if(isUIThread){
            if(mainHandler==null){
                mainHandler = new SafeHandler(Looper.getMainLooper());
            }
            return mainHandler;
        }else{
            if(backgroundHandler == null){
                // Created and started once, so every message posted through the background handler
                // runs in order on this one thread.
                HandlerThread handlerThread = new HandlerThread("non-ui thread");
                handlerThread.start();
                backgroundHandler = new SafeHandler(handlerThread.getLooper());
            }

            return backgroundHandler;
        }
    }


    /**
     * 捕获消息分发中的异常，避免崩溃
     */
    public static class SafeHandler extends Handler{

        public SafeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            try{
                // Catches Exception only, so Errors still propagate.
                super.dispatchMessage(msg);
            }catch (Exception e){
                e.printStackTrace();;
            }
        }
    }



}
