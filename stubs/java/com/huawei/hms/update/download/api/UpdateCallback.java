package com.huawei.hms.update.download.api;

/**
 * Stand-in for the HMS update SDK's downloader interface.
 */
public interface UpdateCallback {
    void cancel();

    void download(UpdateEventListener listener, UpdateResult result);
}
