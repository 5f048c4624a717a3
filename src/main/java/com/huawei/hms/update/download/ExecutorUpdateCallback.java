/*
 * Decorates an UpdateCallback so that download runs off the caller's thread. Each request becomes
 * an AsyncCheckTask on one shared single-thread executor. That task calls the inner callback with
 * a listener that reposts events to the main thread. Cancel is passed straight through on the
 * caller's thread.
 */
package com.huawei.hms.update.download;

import com.huawei.hms.util.Preconditions;
import com.huawei.hms.update.download.api.UpdateCallback;
import com.huawei.hms.update.download.api.UpdateEventListener;
import com.huawei.hms.update.download.api.UpdateResult;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorUpdateCallback implements UpdateCallback {
    /**
     * Static and single-threaded, so downloads from every instance run one at a time, in
     * submission order.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    final UpdateCallback callback;

    public ExecutorUpdateCallback(UpdateCallback updateCallback) {
        Preconditions.checkNotNull(updateCallback, "update must not be null.");
        this.callback = updateCallback;
    }

    @Override
    public void cancel() {
        this.callback.cancel();
    }

    @Override
    public void download(UpdateEventListener updateEventListener, UpdateResult updateResult) {
        // Returns at once; the download starts only when earlier queued tasks have finished.
        executor.execute(new AsyncCheckTask(this, updateEventListener, updateResult));
    }

    static UpdateEventListener wrapListener(UpdateEventListener updateEventListener) {
        return new MainThreadListener(updateEventListener);
    }
}
