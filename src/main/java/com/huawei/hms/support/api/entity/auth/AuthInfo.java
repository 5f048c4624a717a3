/*
 * Message entity carrying authorization data for an app: an app id, a token and a refresh token,
 * an expiry time, profile fields and a list of scopes. Two helpers derive state from these fields.
 * isAppIdEmpty checks the app id, and isExpired compares expiredTime against the device clock.
 */
package com.huawei.hms.support.api.entity.auth;

import android.text.TextUtils;

import com.huawei.hms.core.aidl.IMessageEntity;

import java.util.List;

public class AuthInfo implements IMessageEntity {
	@com.huawei.hms.core.aidl.annotation.MessageField
	private String appId;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private String token;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private String refreshToken;

	/**
	 * It is compared with System.currentTimeMillis, so it is read as epoch milliseconds; until
	 * set, it stays 0.
	 */
	@com.huawei.hms.core.aidl.annotation.MessageField
	private long expiredTime;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private String avatarUrl;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private String email;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private String userName;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private List<String> scopes;

	/**
	 * Returns true for both a null and an empty app id.
	 */
	public boolean isAppIdEmpty() {
		return TextUtils.isEmpty(this.appId);
	}

	/**
	 * The result is expired only when the clock is strictly past expiredTime. With expiredTime
	 * 1000, the result is true at 1001 and false at 1000; the default of 0 always counts as
	 * expired.
	 */
	public boolean isExpired() {
		return System.currentTimeMillis() > this.expiredTime;
	}

	public String getAppId() {
		return this.appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return this.refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public long getExpiredTime() {
		return this.expiredTime;
	}

	public void setExpiredTime(long expiredTime) {
		this.expiredTime = expiredTime;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public List<String> getScopes() {
		return this.scopes;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through
	 * getScopes.
	 */
	public void setScopes(List<String> scopes) {
		this.scopes = scopes;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Prints only appId and expiredTime; the tokens, profile fields and scopes are left out.
	 */
	@Override
	public String toString() {
		return "appID:" + this.appId + ", expiredTime:" + this.expiredTime;
	}
}
