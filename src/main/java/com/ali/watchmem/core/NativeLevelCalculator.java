/*
 * Grades system free memory into levels by reading /proc/zoneinfo on each call and comparing the
 * result with the system low-memory value from SystemMemoryInfo plus fixed offsets of 10, 20 and
 * 50 MB. getFreeMemoryByte reports how far the free memory is above the critical line. Every read
 * is file IO on the calling thread. Failed reads are counted in a static counter, and once more
 * than ten fail in a row the LowMemoryPoller running flag is cleared.
 */
package com.ali.watchmem.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ali.watchmem.core.lowmem.SystemMemoryInfo;
import com.ali.watchmem.log.Logger2;
import com.ali.watchmem.switcher.LowMemoryPoller;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Native堆level计算
 */
public class NativeLevelCalculator implements IWatchmemLevelCalculator {
    private static final String TAG = "WatchmemNativeLevelCalculator";

    private long lastCalcTime = -1;
    /**
     * Read once in the constructor; later changes to the system value are not seen by this
     * instance.
     */
    private final long systemLowMemory;

    private static final long zeroBytes = 0;
    //配置
    //设定20M，和系统的low memory之间的差额(低于系统差值则低内存开始)
    private static final long dangerousOffset = 20 * 1024 * 1024;
    //设定50M，和系统的low memory之间的差额
    private static final long highOffset = 50 * 1024 * 1024;
    //临界的低内存
    private static final long criticalOffset = 10 * 1024 * 1024;

    public NativeLevelCalculator() {
        systemLowMemory = SystemMemoryInfo.getInstance().getSystemLowMemoryValue();
    }

    @Override
    public WatchmemLevel calculateLevel() {
        final long now = SystemClock.uptimeMillis();
        // Previous call's time, or -1 on the first call, which makes the gap far too large for the
        // fast-repeat rule to apply then.
        final long sinceLastUpdateTime = lastCalcTime;
        lastCalcTime = now;

        try {
            long freeMemory = getNativeFreeMemory();

            // A failed read returns 0 and so yields NORMAL; readings at or below half the system
            // value are also treated as NORMAL.
            if (freeMemory <= 0 || freeMemory <= systemLowMemory / 2) {
                return WatchmemLevel.NORMAL;
            } else if (freeMemory < systemLowMemory + criticalOffset) {
                return WatchmemLevel.CRITICAL;
            } else if (freeMemory < systemLowMemory + dangerousOffset && now - sinceLastUpdateTime < 20) {
                return WatchmemLevel.CRITICAL;
            } else if (freeMemory < systemLowMemory + dangerousOffset) {
                return WatchmemLevel.DANGEROUS;
            } else if (freeMemory < systemLowMemory + highOffset) {
                return WatchmemLevel.HIGH;
            }
        } catch (OutOfMemoryError ignored) {
            // Running out of memory while reading is itself taken as critical.
            return WatchmemLevel.CRITICAL;
        }

        return WatchmemLevel.NORMAL;
    }

    @Override
    public long getFreeMemoryByte() {
        long freeMemory = getNativeFreeMemory();
        // Example: 130 MB free against a 100 MB system value gives 20 MB; the result is negative
        // below the critical line, including after a failed read, which returns 0.
        return freeMemory - systemLowMemory - criticalOffset;
    }

    /**
     * Static, so shared by every instance; any successful read sets it back to zero.
     */
    private static int failureCount = 0;

    /**
     * :IO operation
     *
     * @return free memory read from /proc/zoneinfo, in bytes.
     */
    private long readNativeFreeMemory() {
        BufferedReader reader = null;
        try {
            File file = new File("/proc/zoneinfo");
            reader = new BufferedReader(new FileReader(file));
            String line;
            long nr_free_pages = 0;
            long nr_file_pages = 0;
            long nr_shmem = 0;
            long nr_unevictable = 0;
            long high = 0;
            long protection = 0;
            while ((line = reader.readLine()) != null) {
                // Lines are space-padded, so empty tokens are compacted to the front and only
                // indexes 0 and 1 are read; the array keeps its original length.
                String[] tokens = removeEmptyTokens(line.split(" "));
                if (tokens.length < 2) {
                    continue;
                }
                String key = tokens[0];
                String value = tokens[1];
                // Each memory zone has its own block, so each counter sums over all zones.
                if ("nr_free_pages".equals(key)) {
                    nr_free_pages += Long.valueOf(value.trim());
                } else if ("nr_file_pages".equals(key)) {
                    nr_file_pages += Long.valueOf(value.trim());
                } else if ("high".equals(key)) {
                    high += Long.valueOf(value.trim());
                } else if ("nr_shmem".equals(key)) {
                    nr_shmem += Long.valueOf(value.trim());
                } else if ("protection:".equals(key)) {
                    // The protection line holds a parenthesised list and its largest entry is
                    // added; for example "protection: (0, 2048, 4096)" adds 4096.
                    String[] plist = line.split(":");
                    if (plist.length >= 2) {
                        protection += parseMaxValue(plist[1]);
                    }
                } else if ("nr_unevictable".equals(key)) {
                    nr_unevictable += Long.valueOf(value.trim());
                }

            }
            // The result is the larger of two page counts times 4096 bytes: free pages less (high
            // + protection), and file pages less shmem and unevictable pages. Example: 30000 free
            // pages with high plus protection of 5000 gives 25000 pages, or 102,400,000 bytes.
            failureCount = 0;
            //1 page = 4 kb
            return Math.max((nr_free_pages - (high + protection)) * 4 * 1024, (nr_file_pages - nr_shmem - nr_unevictable) * 4 * 1024);
        } catch (Exception e) {
            // Any exception, including a malformed number, counts as one failure and the read
            // returns 0.
            ++failureCount;
            if (failureCount > 10) {
                LowMemoryPoller.running = false;
            }
            Logger2.error(e);
            return 0;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        }
    }

    private long getNativeFreeMemory() {
        return readNativeFreeMemory();
    }

    /**
     * Moves non-empty tokens to the front in place; the entries after them keep their old values.
     */
    private String[] removeEmptyTokens(String[] tokens) {
        int length = tokens.length;
        int index = 0;
        for (int i = 0; i < length; ++i) {
            String token = tokens[i];
            if (!TextUtils.isEmpty(token)) {
                tokens[index++] = token;
            }
        }
        return tokens;
    }

    /**
     * Takes the text after the first '(' and drops its last character, then returns the largest
     * comma-separated number, or 0 if none is above 0. Without a '(' the whole string is split,
     * and a non-numeric part throws into the caller's catch.
     */
    private long parseMaxValue(String str) {
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) == '(') {
                str = str.substring(i + 1, str.length() - 1);
                break;
            }
        }
        String[] parts = str.split(", ");


        long val = 0;
        int length = parts.length;
        for (int i = 0; i < length; ++i) {
            long tmp = Long.valueOf(parts[i].trim());
            if (tmp > val) {
                val = tmp;
            }

        }
        return val;
    }
}
