package com.ali.watchmem.core;

/** Told when native memory is to be measured. */
public interface INativeMemoryReceiver {
    void nativeMemory();
}
