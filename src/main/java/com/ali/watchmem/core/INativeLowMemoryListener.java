/*
 * Callback that receives the current level when native memory runs low.
 */
package com.ali.watchmem.core;

public interface INativeLowMemoryListener {
    void onNativeLowMemory(WatchmemLevel level);
}
