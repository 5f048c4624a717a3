/*
 * Holds one download's URL, target file and listener, all fixed at construction, plus a
 * DownloadRecord that callers update in place; notifyProgress passes status, counts and the file
 * to the listener.
 */
package com.huawei.hms.update.download;

import com.huawei.hms.update.download.api.UpdateEventListener;

import java.io.File;

/**
 * One update download: its URL, target file and record, reporting progress to a listener.
 */
class ErrorPageLayout {
    final DownloadRecord record = new DownloadRecord();
    private final String url;
    private final File file;
    private final UpdateEventListener listener;

    ErrorPageLayout(String url, File file, UpdateEventListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    String getUrl() {
        return url;
    }

    void notifyProgress(int status, int received, int total) {
        // With a null listener, progress reports are dropped.
        if (listener != null) {
            listener.onProgress(status, received, total, file);
        }
    }
}
