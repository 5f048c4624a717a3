/*
 * Invocation handler for a dynamic proxy standing in for a Window.Callback. Touch and key dispatch
 * calls are first passed to the listener, and every method call is then forwarded to the wrapped
 * callback, whose return value becomes the proxy's.
 */
package com.taobao.monitor.impl.data.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;


import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class WindowCallbackProxy implements InvocationHandler {
    private final Window.Callback callback;
    final DispatchEventListener listener;

    WindowCallbackProxy(Window.Callback callback,DispatchEventListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        final String name = method.getName();
        // Only the first argument is inspected, and a null listener or missing arguments just skip
        // the notification.
        if("dispatchTouchEvent".equals(name) && listener != null && args != null && args.length >= 1){
            final Object arg = args[0];
            if(arg instanceof MotionEvent){
                listener.dispatchTouchEvent((MotionEvent) arg);
            }
        }else if("dispatchKeyEvent".equals(name) && listener != null && args != null && args.length >= 1){
            final Object arg = args[0];
            if(arg instanceof KeyEvent){
                listener.dispatchKeyEvent((KeyEvent) arg);
            }
        }
        // Runs for intercepted and other methods alike, after the listener has seen the event.
        return method.invoke(callback, args);
    }

    public interface DispatchEventListener{
        void dispatchTouchEvent(MotionEvent event);
        void dispatchKeyEvent(KeyEvent event);
    }

}
