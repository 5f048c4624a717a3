/*
 * Request for the core connect call; on completion it wraps the reply in a StatusResult marked
 * successful and writes a log line.
 */
package com.huawei.hms.support.api.connect;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.BaseRequest;
import com.huawei.hms.support.api.StatusResult;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.core.ConnectResponse;
import com.huawei.hms.support.log.Logger;

final class ConnectRequest extends BaseRequest {
	ConnectRequest(ApiClient client, String apiName,
			IMessageEntity entity) {
		super(client, apiName, entity);
	}

	/**
	 * The entity is cast to ConnectResponse, so any other reply type fails with a
	 * ClassCastException before a result is built.
	 */
	@Override
	public Result onComplete(IMessageEntity entity) {
		return buildResult((ConnectResponse) entity);
	}

	/**
	 * The status is set to SUCCESS unconditionally, even when the response is null.
	 */
	public StatusResult<ConnectResponse> buildResult(ConnectResponse response) {
		StatusResult result = new StatusResult(response);
		result.setStatus(Status.SUCCESS);
		Logger.info("connectservice", "connect - onComplete: success");
		return result;
	}

	/**
	 * Any non-null client passes this check; no other client state is examined.
	 */
	@Override
	protected boolean checkApiClient(ApiClient client) {
		return client != null;
	}
}
