/*
 * onComplete turns whatever entity the call returned into a StatusResult that holds the typed
 * response with SUCCESS, or holds null with FAILURE.
 */
package com.huawei.hms.support.api.connect;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.BaseRequest;
import com.huawei.hms.support.api.StatusResult;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.core.NoticeIntentResponse;

/**
 * Request for the notice intent. Only a NoticeIntentResponse makes a successful result.
 */
final class NoticeIntentRequest extends BaseRequest<StatusResult<NoticeIntentResponse>> {
	NoticeIntentRequest(ApiClient client, String apiName, IMessageEntity entity) {
		super(client, apiName, entity);
	}

	@Override
	public StatusResult<NoticeIntentResponse> onComplete(IMessageEntity entity) {
		// instanceof is false for null, so a missing entity yields a FAILURE result with null
		// content instead of an exception.
		boolean ok = entity instanceof NoticeIntentResponse;
		StatusResult<NoticeIntentResponse> result = new StatusResult<NoticeIntentResponse>(ok ? (NoticeIntentResponse) entity : null);
		result.setStatus(ok ? Status.SUCCESS : Status.FAILURE);
		return result;
	}
}
