/*
 * Callback that receives the current level when Java heap memory runs low.
 */
package com.ali.watchmem.core;

public interface IJavaLowMemoryListener {
    void onJavaLowMemory(WatchmemLevel level);
}
