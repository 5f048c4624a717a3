/*
 * Supplies a memory level and the amount of free memory in bytes.
 */
package com.ali.watchmem.core;

public interface IWatchmemLevelCalculator {
    WatchmemLevel calculateLevel();

    long getFreeMemoryByte();
}
