/*
 * Runnable that carries one download request onto the executor thread. When run, it calls the
 * wrapped callback's download, with the listener wrapped so that events come back on the main
 * thread.
 */
package com.huawei.hms.update.download;

import com.huawei.hms.update.download.api.UpdateEventListener;
import com.huawei.hms.update.download.api.UpdateResult;

class AsyncCheckTask implements Runnable {
    final ExecutorUpdateCallback owner;
    final UpdateEventListener listener;
    final UpdateResult result;

    AsyncCheckTask(ExecutorUpdateCallback executorUpdateCallback, UpdateEventListener updateEventListener, UpdateResult updateResult) {
        this.owner = executorUpdateCallback;
        this.listener = updateEventListener;
        this.result = updateResult;
    }

    @Override
    public void run() {
        // The wrap happens here, on the worker thread, so any status or progress event the inner
        // callback raises is posted to the main looper.
        this.owner.callback.download(ExecutorUpdateCallback.wrapListener(this.listener), this.result);
    }
}
