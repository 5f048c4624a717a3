/*
 * Runnable posted to the main thread that delivers one captured status code and result to the
 * listener wrapped by its owning MainThreadListener.
 */
package com.huawei.hms.update.download;

import com.huawei.hms.update.download.api.UpdateResult;

class MainThreadStatusTask implements Runnable {
    final MainThreadListener owner;
    final int status;
    final UpdateResult result;

    MainThreadStatusTask(MainThreadListener mainThreadListener, int status, UpdateResult updateResult) {
        this.owner = mainThreadListener;
        this.status = status;
        this.result = updateResult;
    }

    @Override
    public void run() {
        this.owner.listener.onStatusChanged(this.status, this.result);
    }
}
