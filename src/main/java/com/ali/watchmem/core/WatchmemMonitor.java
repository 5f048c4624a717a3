/*
 * Entry point for two triggers: gc() grades the Java heap and hands the level to
 * JavaLowMemoryDispatcher, and nativeMemory() grades system memory and hands it to
 * NativeLowMemoryDispatcher. Every level, NORMAL included, is dispatched. Each calculator is a
 * single instance with its own last-call time, so rapid triggers can escalate DANGEROUS to
 * CRITICAL.
 */
package com.ali.watchmem.core;

import com.ali.watchmem.gcdetector.IGCReceiver;

public class WatchmemMonitor implements INativeMemoryReceiver, IGCReceiver {
    private final IWatchmemLevelCalculator javaCalculator = new JavaLevelCalculator();
    private final IWatchmemLevelCalculator nativeCalculator = new NativeLevelCalculator();
    private volatile boolean monitoring = false;

    private static class MonitorHolder{
        private static final WatchmemMonitor INSTANCE = new WatchmemMonitor();
    }

    public static WatchmemMonitor getInstance() {
        return MonitorHolder.INSTANCE;
    }

    private WatchmemMonitor() {
    }

    public IWatchmemLevelCalculator getJavaCalculator(){
        return javaCalculator;
    }

    public IWatchmemLevelCalculator getNativeCalculator(){
        return nativeCalculator;
    }

    @Override
    public void gc() {
        // Runs on whatever thread calls gc(); only the dispatch is moved to the handler thread.
        WatchmemLevel level = javaCalculator.calculateLevel();
        JavaLowMemoryDispatcher.getInstance().onJavaLowMemory(level);
    }

    //NativeLevelCalculator属于io操作
    @Override
    public void nativeMemory() {
        WatchmemLevel level = nativeCalculator.calculateLevel();
        NativeLowMemoryDispatcher.getInstance().onNativeLowMemory(level);

    }

    public void start() {
        monitoring = true;
    }

    public void stop() {
        monitoring = false;
    }
}
