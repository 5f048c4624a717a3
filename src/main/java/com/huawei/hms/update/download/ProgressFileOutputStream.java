/*
 * Preallocated file stream for a download that counts the bytes written. The count starts from the
 * received size already saved in the owner's record, so a resumed download continues it. After a
 * write it may save the count with the owner's URL and name, and notify progress, throttled by
 * time.
 */
package com.huawei.hms.update.download;


import java.io.File;
import java.io.IOException;

class ProgressFileOutputStream extends PreallocatedFileOutputStream {
    final ErrorPageLayout owner;
    final int totalSize;
    final String name;
    /**
     * Starting at 0 makes the first write report, since the current time minus 0 exceeds 1000 ms.
     */
    private long lastReportTime = 0L;
    private int bytesWritten;

    ProgressFileOutputStream(ErrorPageLayout errorPageLayout, File file, int fileSize, int totalSize, String name) throws IOException {
        super(file, fileSize);
        this.owner = errorPageLayout;
        this.bytesWritten = errorPageLayout.record.getReceivedSize();
        this.totalSize = totalSize;
        this.name = name;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        super.write(buffer, offset, count);
        this.bytesWritten += count;
        // No progress is reported beyond 200 MB.
        if (this.bytesWritten > 209715200) {
            return;
        }
        // Report at most once per second, and always when the last byte has arrived.
        long currentTimeMillis = System.currentTimeMillis();
        // With abs, a clock set back by more than a second also triggers a report rather than
        // blocking reports.
        if (Math.abs(currentTimeMillis - this.lastReportTime) > 1000L) {
            this.lastReportTime = currentTimeMillis;
            reportProgress(this.bytesWritten);
        }
        // This can repeat a report just sent by the time check; for example, when the final bytes
        // arrive 1.5 s after the last report, both checks fire.
        if (this.bytesWritten == this.totalSize) {
            reportProgress(this.bytesWritten);
        }
    }

    private void reportProgress(int received) {
        this.owner.record.save(this.owner.getUrl(), received, this.name);
        this.owner.notifyProgress(2100, received, this.totalSize);
    }
}
