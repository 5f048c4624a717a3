package com.huawei.hms.support.api;

import com.huawei.hms.support.api.client.Result;

/**
 * Stand-in for the HMS result that wraps the response entity of a call.
 */
public class StatusResult<T> extends Result {
    private final T response;

    public StatusResult(T response) {
        this.response = response;
    }

    public T getJsonObject() {
        return response;
    }
}
