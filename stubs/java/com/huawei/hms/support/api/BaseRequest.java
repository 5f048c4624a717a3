package com.huawei.hms.support.api;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.PendingRequest;
import com.huawei.hms.support.api.client.Result;

/**
 * Stand-in for the HMS request base: an API name and its argument entity; onComplete turns the
 * service's answer into a result.
 */
public abstract class BaseRequest<R extends Result> extends PendingRequest<R> {
    protected final String apiName;
    protected final IMessageEntity entity;

    protected BaseRequest(ApiClient client, String apiName, IMessageEntity entity) {
        super(client);
        this.apiName = apiName;
        this.entity = entity;
    }

    public abstract R onComplete(IMessageEntity response);

    protected boolean checkApiClient(ApiClient client) {
        return client != null;
    }
}
