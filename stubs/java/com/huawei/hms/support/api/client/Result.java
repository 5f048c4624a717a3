package com.huawei.hms.support.api.client;

/**
 * Stand-in for the HMS call result: carries the status of the call.
 */
public abstract class Result {
    private Status status = Status.FAILURE;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
