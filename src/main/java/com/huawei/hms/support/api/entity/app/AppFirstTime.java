/*
 * Message entity holding a package name and a first-time flag, both marked as message fields, with
 * plain accessors.
 */
package com.huawei.hms.support.api.entity.app;

import com.huawei.hms.core.aidl.IMessageEntity;

public class AppFirstTime implements IMessageEntity {
	@com.huawei.hms.core.aidl.annotation.MessageField
	private boolean firstTime;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private String pkgName;

	public boolean isFirstTime() {
		return this.firstTime;
	}

	public void setFirstTime(boolean firstTime) {
		this.firstTime = firstTime;
	}

	public String getPkgName() {
		return this.pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	/**
	 * Labels the flag isFirstTime rather than by its field name, and lists pkgName first even
	 * though firstTime is declared first.
	 */
	@Override
	public String toString() {
		return getClass().getName() + " {\n\tpkgName: " + this.pkgName
				+ "\n\tisFirstTime: " + this.firstTime + "\n\t}";
	}
}
