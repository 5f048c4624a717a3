package com.ali.watchmem.gcdetector;

/** Told after a garbage collection was detected. */
public interface IGCReceiver {
    void gc();
}
