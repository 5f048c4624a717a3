package mtopsdk.mtop.common;

import mtopsdk.mtop.intf.MtopBuilder;

import java.util.concurrent.Future;

/**
 * Stand-in for the gateway SDK's handle of one asynchronous call: cancel drops its answer,
 * retry sends the same builder again.
 */
public class ApiID {
    private final MtopBuilder builder;
    private volatile Future<?> future;
    private volatile boolean cancelled;

    public ApiID(MtopBuilder builder) {
        this.builder = builder;
    }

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

    public ApiID retryApiCall() {
        return builder.asyncRequest();
    }
}
