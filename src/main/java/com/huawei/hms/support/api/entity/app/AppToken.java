/*
 * Message entity pairing a package name with a token string, both marked as message fields.
 */
package com.huawei.hms.support.api.entity.app;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.push.common.util.StringMasker;

public class AppToken implements IMessageEntity {
	@com.huawei.hms.core.aidl.annotation.MessageField
	private String pkgName;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private String token;

	public String getPkgName() {
		return this.pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Only the token is masked; the class name and pkgName print unchanged, one field per
	 * tab-indented line.
	 */
	@Override
	public String toString() {
		// the token is passed through the masker instead of being printed as is
		return getClass().getName() + " {\n\tpkgName: " + this.pkgName
				+ "\n\ttoken: "
				+ StringMasker.mask(this.token) + "\n\t}";
	}
}
