package com.ali.watchmem.core;

import android.os.SystemClock;


/**
 * Java堆level计算
 */
public class JavaLevelCalculator implements IWatchmemLevelCalculator {

    private static final String TAG = "JavaWatchmemLevelCalculator";

    private long lastCalcTime = -1;

    //设定10M
    private static long dangerousBytes;

    //设定20M
    private static long highBytes;

    //临界的低内存
    private static long criticalBytes;

    static {
        // Thresholds are capped by heap size. A 256 MB max heap gives min(5, 5.12) = 5 MB
        // critical, min(10, 12.8) = 10 MB dangerous and min(20, 20.48) = 20 MB high; a 64 MB heap
        // gives 1.28, 3.2 and 5.12 MB.
        dangerousBytes = (long) (10 * 1024 * 1024);
        highBytes = (long) (20 * 1024 * 1024);
        criticalBytes = (long) (5 * 1024 * 1024);
        long maxMemory = Runtime.getRuntime().maxMemory();
        if(maxMemory >0){
            criticalBytes = Math.min(criticalBytes, maxMemory * 2 / 100);
            dangerousBytes = Math.min(dangerousBytes, maxMemory * 5 / 100);
            highBytes = Math.min(highBytes, maxMemory * 8 / 100);
        }
    }

    @Override
    public WatchmemLevel calculateLevel() {
        final long now = SystemClock.uptimeMillis();
        final long sinceLastUpdateTime = lastCalcTime;
        lastCalcTime = now;
        long availableMemory = getAvailableMemory();

        // A non-positive reading is reported as NORMAL. Two checks under the dangerous line less
        // than 10 ms apart escalate to CRITICAL; the first call never does, as lastCalcTime starts
        // at -1.
        if (availableMemory <= 0) {
            return WatchmemLevel.NORMAL;
        } else if (availableMemory < criticalBytes) {
            return WatchmemLevel.CRITICAL;
        } else if (availableMemory < dangerousBytes && now - sinceLastUpdateTime < 10) {
            return WatchmemLevel.CRITICAL;
        } else if (availableMemory < dangerousBytes) {
            return WatchmemLevel.DANGEROUS;
        } else if (availableMemory < highBytes) {
            return WatchmemLevel.HIGH;
        }

        return WatchmemLevel.NORMAL;
    }

    @Override
    public long getFreeMemoryByte() {
        long availableMemory = getAvailableMemory();
        // Headroom above the critical line; it is negative once the heap is already critical.
        return availableMemory - criticalBytes;
    }

    /**
     * Returns the maximum amount of memory that the virtual machine will attempt to allocate.
     *
     * @return the maximum memory in bytes
     */
    private long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * Returns the total amount of memory in the Java virtual machine.
     *
     * @return the total memory currently available for current and future objects, in bytes.
     */
    private long getTotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    private long getAvailableMemory()
    {
        // Heap that can still be obtained: room to grow (max - total) plus free space inside the
        // current heap.
        return Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
    }

}
