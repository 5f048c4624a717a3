// Stand-in for the device evaluator's com.ali.evaluator.stats.ProcessStatsReader (outside code):
// reads CPU jiffies from /proc/stat and /proc/<pid>/stat.
package com.ali.evaluator.stats;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcessStatsReader {

    private final File procDir;
    private long[] previousCpuTimes;

    public ProcessStatsReader() {
        this(new File("/proc"));
    }

    public ProcessStatsReader(File procDir) {
        this.procDir = procDir;
    }

    private static String firstLine(File file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }

    /** The fields of the "cpu" line: user nice system idle iowait irq softirq ... */
    private long[] cpuFields() throws IOException {
        String[] parts = firstLine(new File(procDir, "stat")).trim().split("\\s+");
        long[] fields = new long[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            fields[i - 1] = Long.parseLong(parts[i]);
        }
        return fields;
    }

    /** {total, idle} jiffies of all CPUs now; kept as the previous reading. */
    public long[] readCpuTimes() throws IOException {
        long[] fields = cpuFields();
        long total = 0;
        for (long field : fields) {
            total += field;
        }
        long idle = fields[3] + (fields.length > 4 ? fields[4] : 0);
        previousCpuTimes = new long[]{total, idle};
        return previousCpuTimes;
    }

    /** {total, idle} of the reading before, or of now on the first call. */
    public long[] readPreviousCpuTimes() throws IOException {
        return previousCpuTimes != null ? previousCpuTimes : readCpuTimes();
    }

    /** {total CPU jiffies, jiffies this process used (utime + stime)}. */
    public long[] readProcessTimes() throws IOException {
        long total = readPreviousCpuTimes()[0];
        String stat = firstLine(new File(procDir, "self/stat"));
        String[] parts = stat.substring(stat.lastIndexOf(')') + 2).split("\\s+");
        // After the command name: state is field 3, utime field 14, stime field 15.
        long process = Long.parseLong(parts[11]) + Long.parseLong(parts[12]);
        return new long[]{total, process};
    }

    /** {user, system, idle} jiffies of all CPUs. */
    public long[] readUserSystemIdle(Context context, int pid) throws IOException {
        long[] fields = cpuFields();
        return new long[]{fields[0] + fields[1], fields[2], fields[3]};
    }
}
