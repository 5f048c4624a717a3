package com.huawei.hms.support.api.client;

/**
 * Stand-in for the HMS pending result of a call made through an ApiClient.
 */
public abstract class PendingResult<R extends Result> {
}
