/*
 * Message entity holding an access token and a user id, filled either through the two-argument
 * constructor or through the setters.
 */
package com.huawei.hms.support.api.entity.auth;

import com.huawei.hms.core.aidl.IMessageEntity;

public class AuthCredentials implements IMessageEntity {
	@com.huawei.hms.core.aidl.annotation.MessageField
	private String accessToken;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private String userId;

	/**
	 * Leaves both fields null until the setters run.
	 */
	public AuthCredentials() {
	}

	public AuthCredentials(String accessToken, String userId) {
		this.accessToken = accessToken;
		this.userId = userId;
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
