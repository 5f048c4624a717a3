/*
 * Runnable posted to the main thread that hands one progress event's captured status, byte counts
 * and file to the listener wrapped by its owner.
 */
package com.huawei.hms.update.download;


import java.io.File;

class MainThreadProgressTask implements Runnable {
    final MainThreadListener owner;
    final int status;
    final int progress;
    final int total;
    final File file;

    MainThreadProgressTask(MainThreadListener mainThreadListener, int status, int progress, int total, File file) {
        this.owner = mainThreadListener;
        this.status = status;
        this.progress = progress;
        this.total = total;
        this.file = file;
    }

    @Override
    public void run() {
        // Values were captured at post time, so later progress cannot change what this event
        // reports.
        this.owner.listener.onProgress(this.status, this.progress, this.total, this.file);
    }
}
