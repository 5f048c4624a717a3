/*
 * Any other response type, null included, yields a null entity with FAILURE status.
 */
package com.huawei.hms.support.api;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in for the HMS generic request: the answer must be of the expected entity type to
 * succeed.
 */
public class ApiRequest<T extends IMessageEntity> extends BaseRequest<StatusResult<T>> {
    private final Class<T> responseType;

    private ApiRequest(ApiClient client, String apiName, IMessageEntity entity, Class<T> responseType) {
        super(client, apiName, entity);
        this.responseType = responseType;
    }

    public static <T extends IMessageEntity> ApiRequest<T> create(ApiClient client, String apiName,
            IMessageEntity entity, Class<T> responseType) {
        return new ApiRequest<T>(client, apiName, entity, responseType);
    }

    @Override
    public StatusResult<T> onComplete(IMessageEntity response) {
        boolean ok = responseType.isInstance(response);
        StatusResult<T> result = new StatusResult<T>(ok ? responseType.cast(response) : null);
        result.setStatus(ok ? Status.SUCCESS : Status.FAILURE);
        return result;
    }
}
