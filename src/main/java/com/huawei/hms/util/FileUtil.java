/*
 * Queues log lines for writing on a single background thread: writeLog checks that the source file
 * exists, deletes the output file on its first call in the process, then queues a line shaped
 * "key|time|type" with a 10240-byte size cap.
 */
package com.huawei.hms.util;

import android.content.Context;

import com.huawei.hms.support.log.Logger;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class FileUtil {

    /**
     * One thread, so queued writes run one at a time in the order they were submitted.
     */
    private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    // The output file is deleted only once per process, before the first write.
    private static boolean outputCleared = false;

    public static void writeAsync(File file, String line, long maxSize) {
        executor.execute(new FileWriteTask(file, maxSize, line));
    }

    public static void writeLog(Context ctx, File file, File out, String key,
        long time, int type) {
        // A null or non-regular source file returns before the output is touched.
        if ((file == null) || !file.isFile() || !file.exists()) return;
        if(!outputCleared){
            if (out != null && out.exists() && !out.delete()) {
                Logger.warn("FileUtil", "file delete failed.");
            }
            outputCleared = true;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("|").append(time).append("|").append(type);
        long maxSize = 10*1024;
        writeAsync(out,sb.toString(),maxSize);
    }
}
