package com.huawei.hms.support.api.client;

/**
 * Stand-in for the HMS pending request: a pending result that knows its client.
 */
public abstract class PendingRequest<R extends Result> extends PendingResult<R> {
    protected final ApiClient client;

    protected PendingRequest(ApiClient client) {
        this.client = client;
    }
}
