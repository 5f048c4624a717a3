/*
 * Collects device, memory and CPU measurements and folds them into small integer levels and
 * scores, exposed through a lazily created singleton. init must run first: it stores the Context
 * that every getter checks, registers DeviceEvaluationBridge as a WindVane plugin, and creates the
 * CpuTracker that the tick methods and getMemoryStats use. getDeviceInfo and the static part of
 * getMemoryStats are computed once and cached in volatile fields, while getCpuStats and the
 * tracker-backed memory values are re-read on each call. getScore, setLevel and
 * ScoreResult.refresh combine those cached results, and levelOf maps each measurement to the index
 * of the first threshold it reaches.
 */
package com.ali.evaluator;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.ali.evaluator.device.DeviceProfile;
import com.ali.evaluator.bridge.DeviceEvaluationBridge;
import com.ali.evaluator.stats.ProcessStatsReader;
import com.ali.evaluator.cpu.CpuFrequencyReader;
import com.ali.evaluator.cpu.CpuTracker;
import com.ali.gl.version.GlVersion;
import com.ali.watchmem.core.ActivityLifecycleTracker;

import java.util.HashMap;

public class DeviceEvaluator {
    public static final String CPU_TRACK_TICK_KEY = "cpuTrackTick";
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_ONE = 1;
    public static final int TIER_NONE = 0;
    public static final int TIER_LOW = 1;
    public static final int TIER_MID = 2;
    public static final int TIER_GOOD = 2;
    public static final int TIER_TOP = 3;
    /**
     * Cached measurement objects, built lazily by their getters and null until then; volatile so a
     * value written on one thread is seen by others.
     */
    private volatile ProcessStatsReader cpuReader;
    private volatile CpuStats cpuStats;
    private volatile MemoryStats memoryStats;
    private volatile DeviceInfo deviceInfo;
    private volatile ScoreResult scoreResult;
    private volatile CpuTracker cpuTracker;
    private ActivityLifecycleTracker activityTracker;
    /**
     * Set only by init; while it is null every getter returns a fresh default object and caches
     * nothing.
     */
    private Context context;
    private Handler handler;

    /**
     * InstanceHolder is initialized on the first call, so the single instance is created lazily
     * and JVM class-initialization rules keep it to one.
     */
    public static DeviceEvaluator getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Application app, Handler handler) {
        context = app;
        this.handler = handler;
        WVPluginManager.registerPlugin("AliHADeviceEvaluationBridge", DeviceEvaluationBridge.class, true);
        // Keeps a tracker that already exists, so a repeated init does not replace it; the
        // activity tracker below, by contrast, is created and registered anew on every call.
        if (cpuTracker == null) {
            cpuTracker = new CpuTracker(android.os.Process.myPid(), this.handler);
        }
        activityTracker = new ActivityLifecycleTracker();
        app.registerActivityLifecycleCallbacks(activityTracker);
    }

    /**
     * Same as init with a null handler, which is passed on to the CpuTracker.
     */
    public void initWithoutHandler(Application app) {
        init(app, null);
    }

    public Context getContext() {
        return context;
    }

    public void resetTick() {
        if (cpuTracker != null) {
            cpuTracker.setTick(0l);
        }
    }

    public void resumeTick() {
        if (cpuTracker != null) {
            // Restores the tick value the tracker holds in pausedTick, the counterpart of
            // resetTick's zero.
            cpuTracker.setTick(cpuTracker.pausedTick);
        }
    }

    public void onTrackTick(HashMap<String, String> parms) {
        if (parms == null) {
            return;
        }
        if (cpuTracker == null) {
            return;
        }
        // -1 is the no-value marker: a missing key or unparsable text makes Long.valueOf throw,
        // the exception is caught, and the tracker is left untouched; a literal "-1" is ignored
        // the same way.
        Long tick = -1l;
        try {
            tick = Long.valueOf(parms.get(CPU_TRACK_TICK_KEY));
        } catch(Throwable t) {
            t.printStackTrace();
        }
        if (tick != -1l) {
            cpuTracker.setTick(tick);
        }
    }

    public DeviceInfo getDeviceInfo() {
        // Without a Context a default object is returned and nothing is cached, so a call after
        // init still computes the real values.
        if (context == null) return new DeviceInfo();
        if (deviceInfo == null) {
            DeviceProfile profile = DeviceProfile.from(context);
            DeviceInfo info = new DeviceInfo();
            info.ratio = profile.ratio;
            info.frequencyLevel = profile.frequencyLevel;
            info.cores = profile.cores;
            GlVersion glVersion = new GlVersion();
            glVersion.readGlVersion(context);
            info.deviceId = String.valueOf(glVersion.glVersion);
            // With thresholds 8 and 6, a GL level of 8 or more gives 0, 6 or 7 gives 1, 0 to 5
            // gives 2, and -1 stays -1.
            info.modelLevel = levelOf(glVersion.level, 8, 6);
            deviceInfo = info;
        }
        return deviceInfo;
    }

    public MemoryStats getMemoryStats() {
        if (context == null) return new MemoryStats();
        if (memoryStats == null) {
            // The fields copied from this one-time reader run are cached with memoryStats and are
            // not re-read on later calls.
            CpuFrequencyReader reader = new CpuFrequencyReader();
            reader.evaluate();
            // Ensures the tracker exists before its ratios are read below; it is built with
            // whatever handler is stored, possibly null.
            if (cpuTracker == null) {
                cpuTracker = new CpuTracker(android.os.Process.myPid(), handler);
            }
            MemoryStats stats = new MemoryStats();
            stats.memoryLevel = reader.coreCount;
            stats.memoryUsage = reader.avgFreq;
            stats.rawCpuLevel = reader.cpuLevel;
            // Example: a reader cpuLevel of 7 misses 8 but reaches 5, giving ramLevel 1; 8 or more
            // gives 0 and 0 to 4 gives 2.
            stats.ramLevel = levelOf(reader.cpuLevel, 8, 5);
            memoryStats = stats;
        }
        // These three values are refreshed from the tracker on every call, unlike the cached
        // fields set above.
        memoryStats.memoryRatio = cpuTracker.getMemoryRatio();
        memoryStats.usedRatio = cpuTracker.getUsedRatio();
        // Inverts the used ratio before bucketing: usedRatio 35 gives 65, which misses 90 but
        // reaches 60, so cpuPercent is 1.
        memoryStats.cpuPercent = levelOf((int) (100 - memoryStats.usedRatio), 90, 60, 20);
        return memoryStats;
    }

    private int levelOf(int percent, int... boundaries) {
        // -1 marks a missing value and is passed through. Otherwise the result is
        // the index of the first boundary the value reaches, or boundaries.length
        // for a non-negative value below all of them.
        if (-1 == percent) {
            return -1;
        }
        // Example with boundaries 90, 60, 20: 95 gives 0, 75 gives 1, 10 gives 3; any negative
        // value other than -1 also ends as -1, because the length fallback needs a non-negative
        // value.
        int result = -1;
        for (int i = 0; i < boundaries.length; i++) {
            if (percent >= boundaries[i]) {
                result = i;
                break;
            }
        }
        if (result == -1 && percent >= 0) {
            result = boundaries.length;
        }
        return result;
    }

    public CpuStats getCpuStats() {
        if (context == null) return new CpuStats();
        // The reader and the stats object are created together once and reused, so each call
        // overwrites the same object's fields.
        if (cpuStats == null) {
            cpuReader = new ProcessStatsReader();
            cpuStats = new CpuStats();
        }
        int beforeUsage = -1;
        int usage = -1;
        try {
            // Each returned array must hold the indexes read here; otherwise the catch below ends
            // the update part-way, leaving fields from this call mixed with earlier ones.
            long[] cpuTimes = cpuReader.readPreviousCpuTimes();
            cpuStats.cpuTotalBefore = cpuTimes[0];
            cpuStats.cpuIdleBefore = cpuTimes[1];

            cpuTimes = cpuReader.readCpuTimes();
            cpuStats.cpuTotal = cpuTimes[0];
            cpuStats.cpuIdle = cpuTimes[1];

            if (cpuStats.cpuTotal != 0) {
                // Idle time as a percentage of the total: idle 300 over total 1000 gives 30, which
                // is inverted to 70 before bucketing.
                usage = (int) (100d * cpuStats.cpuIdle/ cpuStats.cpuTotal);
            }

            long[] processTimes = cpuReader.readProcessTimes();
            cpuStats.processTime = processTimes[0];
            cpuStats.processTotal = processTimes[1];

            if (processTimes[0] != 0) {
                // Second process figure as a percentage of the first; it stays -1 when the first
                // is zero, so levelOf passes it through as missing.
                beforeUsage = (int) (100d * processTimes[1] / processTimes[0]);
            }

            long[] stats = cpuReader.readUserSystemIdle(context, android.os.Process.myPid());

            cpuStats.userTime = stats[0];
            cpuStats.systemTime = stats[1];
            cpuStats.idleTime = stats[2];

            // Thresholds 5242880 and 2621440: a previous total at or above the first gives 0, at
            // or above the second gives 1, and any other non-negative value gives 2.
            cpuStats.cpuLevel = levelOf((int) (cpuStats.cpuTotalBefore), 5 * 1024 * 1024, 5 * 1024 * 1024 / 2);
            // Continuing the example, 70 reaches the first threshold and scores 0; a missing usage
            // stays -1.
            int systemCpuScore = levelOf(usage == -1 ? -1 : 100 - usage, 70, 50, 30);
            int processCpuScore = levelOf(beforeUsage == -1 ? -1 : 100 - beforeUsage, 60, 40, 20);

            // Averages the two scores with rounding: 0 and 2 give 1; a -1 from either side is
            // averaged in as it is.
            cpuStats.cpuRatePercent = Math.round((systemCpuScore + processCpuScore) / 2f);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return cpuStats;
    }

    public ScoreResult getScore() {
        if (context == null) return new ScoreResult();
        // The first call with a Context computes rawScore once and caches the result; later calls
        // only recompute cpuScore, with different weights. Each getter is called for its side
        // effect of filling the field that the formulas then dereference. Example: cpuLevel 1,
        // ramLevel 2 and modelLevel 0 give (0.9 + 3.0 + 0) / 3 = 1.3, rounded to rawScore 1.
        if (scoreResult == null) {
            ScoreResult result = new ScoreResult();
            if (cpuStats == null) {
                getCpuStats();
            }
            if (memoryStats == null) {
                getMemoryStats();
            }
            if (deviceInfo == null) {
                getDeviceInfo();
            }
            //计算rawScore，原始算分
            result.rawScore = Math.round((cpuStats.cpuLevel * 0.9f + memoryStats.ramLevel * 1.5f + deviceInfo.modelLevel * 0.6f) / 3);
            //计算cpuScore
            result.cpuScore = Math.round((cpuStats.cpuRatePercent + memoryStats.cpuPercent) / 2f);
            scoreResult = result;
        } else {
            // Later calls weight the tracker-based cpuPercent above cpuRatePercent: 2 and 1 give
            // (1.6 + 1.2) / 2 = 1.4, rounded to 1.
            if (cpuStats == null) {
                getCpuStats();
            }
            if (memoryStats == null) {
                getMemoryStats();
            }
            if (deviceInfo == null) {
                getDeviceInfo();
            }
            //计算cpuScore
            scoreResult.cpuScore = Math.round((cpuStats.cpuRatePercent * 0.8f + memoryStats.cpuPercent * 1.2f) / 2f);
        }
        return scoreResult;
    }

    public void setLevel(int score) {
        if (scoreResult == null) {
            getScore();
        }
        // Still null only when there is no Context, since getScore then returns an uncached
        // object; the score is dropped in that case.
        if (scoreResult != null) {
            scoreResult.score = score;
            // Higher scores map to lower levels: 95 gives 0, 75 gives 1, 40 gives 2.
            if (score >= 90) {
                scoreResult.level = 0;
            } else if (score >= 70) {
                scoreResult.level = 1;
            } else {
                scoreResult.level = 2;
            }
        }
    }

    /**
     * Inner classes, so each instance belongs to a DeviceEvaluator; -1 defaults in these holders
     * mark values not yet computed.
     */
    public class DeviceInfo {
        public DeviceInfo() {
        }

        public float ratio = 0f;
        public int cores = 0;
        public int frequencyLevel = 0;
        public String deviceId = "0";
        public int modelLevel = -1;
    }

    public class MemoryStats {
        public MemoryStats() {
        }

        public int memoryLevel = 0;
        public float memoryUsage = 0f;
        /**
         * memoryRatio, usedRatio and cpuPercent are overwritten on every getMemoryStats call; the
         * other fields are set once.
         */
        public float memoryRatio = -1f;
        public float usedRatio = -1f;
        public int rawCpuLevel = -1;
        public int ramLevel = -1;
        public int cpuPercent = -1;
    }

    public class CpuStats {
        public long userTime;
        public long systemTime;
        public long idleTime;
        public long processTime;
        public long processTotal;
        public long cpuTotal;
        public long cpuIdle;
        public long cpuTotalBefore;
        public long cpuIdleBefore;
        public int cpuLevel = -1;
        public int cpuRatePercent = -1;
    }

    public class ScoreResult {
        public ScoreResult() {
        }

        public int score;
        public int rawScore;
        public int level = -1;
        public int cpuScore = -1;

        /**
         * Reads the evaluator's cpuStats, filling it first when getCpuStats has not run yet.
         */
        public ScoreResult refresh() {
            // Updates whichever ScoreResult it is called on, even one the evaluator has not
            // cached, with the same 0.8 and 1.2 weighting as getScore's later calls.
            MemoryStats memory = getMemoryStats();
            getDeviceInfo();
            CpuStats cpu = cpuStats != null ? cpuStats : getCpuStats();
            //计算cpuScore
            cpuScore = Math.round((cpu.cpuRatePercent * 0.8f + memory.cpuPercent * 1.2f) / 2f);
            return this;
        }
    }

    private DeviceEvaluator() {
    }

    private static class InstanceHolder {
        private static DeviceEvaluator instance = new DeviceEvaluator();
    }

}
