package com.ali.evaluator.cpu;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Samples the system CPU load every tick milliseconds on the given handler; tick 0 pauses the
 * sampling and keeps the running tick in pausedTick.
 */
public class CpuTracker {

    public long pausedTick;

    private final int pid;
    private final Handler handler;
    private long tick;
    private long lastTotal = -1;
    private long lastIdle;
    private volatile float usedRatio = -1f;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            sample();
            if (handler != null && tick > 0) {
                handler.postDelayed(this, tick);
            }
        }
    };

    public CpuTracker(int pid, Handler handler) {
        this.pid = pid;
        this.handler = handler;
        sample();
    }

    public synchronized void setTick(long tick) {
        if (tick == 0 && this.tick != 0) {
            pausedTick = this.tick;
        }
        this.tick = tick;
        if (handler != null) {
            handler.removeCallbacks(sampler);
            if (tick > 0) {
                handler.postDelayed(sampler, tick);
            }
        }
    }

    private synchronized void sample() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
            String line;
            try {
                line = reader.readLine();
            } finally {
                reader.close();
            }
            String[] parts = line.trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < parts.length; i++) {
                total += Long.parseLong(parts[i]);
            }
            long idle = Long.parseLong(parts[4]);
            if (lastTotal >= 0 && total > lastTotal) {
                usedRatio = 100f * ((total - lastTotal) - (idle - lastIdle)) / (total - lastTotal);
            }
            lastTotal = total;
            lastIdle = idle;
        } catch (Exception e) {
            // no /proc/stat: the ratio stays as it was
        }
    }

    /** Percent of the Java heap limit in use. */
    public float getMemoryRatio() {
        Runtime runtime = Runtime.getRuntime();
        return 100f * (runtime.totalMemory() - runtime.freeMemory()) / runtime.maxMemory();
    }

    /** Percent of CPU time busy between the last two samples, or -1 before there are two. */
    public float getUsedRatio() {
        sample();
        return usedRatio;
    }
}
