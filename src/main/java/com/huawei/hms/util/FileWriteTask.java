/*
 * run opens a new stream on each call and closes it in finally. A write error is logged as a
 * warning and not thrown, so the running thread carries on.
 */
package com.huawei.hms.util;

import com.huawei.hms.support.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Appends one line to a file; a file that has grown past maxSize is started anew.
 */
class FileWriteTask implements Runnable {
    private final File file;
    private final long maxSize;
    private final String line;

    FileWriteTask(File file, long maxSize, String line) {
        this.file = file;
        this.maxSize = maxSize;
        this.line = line;
    }

    @Override
    public void run() {
        if (file == null) {
            return;
        }
        // File.length() is 0 for a missing file, so such a file is created. With maxSize 1000, a
        // length of 1001 truncates and a length of 1000 still appends.
        boolean append = !(file.length() > maxSize);
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8);
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            Logger.warn("FileUtil", "file write failed.");
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }
}
