package com.prisaro.mcopsdk.common;

import java.util.concurrent.Future;

/**
 * Handle of an asynchronous gateway call: cancelling drops its answer.
 */
public class ApiID {
    private volatile Future<?> future;
    private volatile boolean cancelled;

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean cancelApiCall() {
        cancelled = true;
        return future == null || future.cancel(true);
    }
}
