package com.huawei.hms.update.download;

import com.huawei.hms.update.download.api.UpdateResult;
import com.pnf.dex2jar2;

/**
 * Carries one status event and its result to the main thread, with values captured when posted.
 */
class MainThreadStatusTask implements Runnable {
    final MainThreadListener owner;
    final int status;
    final UpdateResult callback;

    MainThreadStatusTask(MainThreadListener mainThreadListener, int i, UpdateResult updateResult) {
        this.owner = mainThreadListener;
        this.status = i;
        this.callback = updateResult;
    }

    @Override
    public void run() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        this.owner.listener.onStatusChanged(this.status, this.callback);
    }
}
