/*
 * Builds pending requests for the core connection calls. Each request names its remote API by a
 * fixed string, such as "core.connect", and carries a message entity the caller has filled.
 * Connect and notice-intent requests use their own request classes, while disconnect and
 * connection checks go through ApiRequest.create with the expected response class. Nothing is sent
 * here; the caller drives the returned request object.
 */
package com.huawei.hms.support.api.connect;

import android.text.TextUtils;

import com.huawei.hms.support.api.ApiRequest;
import com.huawei.hms.support.api.StatusResult;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.PendingRequest;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.core.CheckConnectInfo;
import com.huawei.hms.support.api.entity.core.CheckConnectResponse;
import com.huawei.hms.support.api.entity.core.ConnectInfo;
import com.huawei.hms.support.api.entity.core.ConnectResponse;
import com.huawei.hms.support.api.entity.core.DisconnectInfo;
import com.huawei.hms.support.api.entity.core.DisconnectResponse;
import com.huawei.hms.support.api.entity.core.NoticeIntentResponse;
import com.huawei.hms.support.api.entity.core.NoticeRequest;

public final class ConnectApi {
	public static PendingRequest<StatusResult<ConnectResponse>> connect(
			ApiClient client,
			ConnectInfo paramConnect) {
		return new ConnectRequest(client, "core.connect", paramConnect);
	}

	public static ApiRequest<DisconnectResponse> disconnect(ApiClient client,
			DisconnectInfo paramDisconnect) {
		return ApiRequest.create(client, "core.disconnect", paramDisconnect,
				DisconnectResponse.class);
	}

	public static PendingResult<StatusResult<CheckConnectResponse>> checkConnect(
			ApiClient client, CheckConnectInfo paramCheckConnect) {
		return ApiRequest.create(client, "core.checkconnect",
				paramCheckConnect,
				CheckConnectResponse.class);
	}

	public static PendingRequest<StatusResult<NoticeIntentResponse>> getNoticeIntent(
			ApiClient client, int noticeType, String packageName) {
		NoticeRequest noticeRequest = new NoticeRequest();
		noticeRequest.setNoticeType(noticeType);
		noticeRequest.setPackageName(packageName);
		// The client must be non-null, because getCpID is read before any request exists. The CP
		// id is copied into the request only when it is neither null nor empty; otherwise that
		// field stays unset.
		if (!TextUtils.isEmpty(client.getCpID()))
			noticeRequest.setCpId(client.getCpID());
		return new NoticeIntentRequest(client, "core.getNoticeIntent",
				noticeRequest);
	}
}
