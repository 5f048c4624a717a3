package com.huawei.hms.update.download.api;

import java.io.File;

/**
 * Stand-in for the HMS update SDK's listener of download status and progress.
 */
public interface UpdateEventListener {
    void onStatusChanged(int status, UpdateResult result);

    void onProgress(int status, int received, int total, File file);
}
