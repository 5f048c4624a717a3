/*
 * Message entity holding a package name and an on/off flag, both marked as message fields, with
 * plain accessors.
 */
package com.huawei.hms.support.api.entity.app;

import com.huawei.hms.core.aidl.IMessageEntity;

public class AppEnable implements IMessageEntity {
	@com.huawei.hms.core.aidl.annotation.MessageField
	private String pkgName;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private boolean enable;

	public String getPkgName() {
		return this.pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public boolean isEnable() {
		return this.enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	/**
	 * Prints the class name followed by each field on its own tab-indented line; a null pkgName
	 * prints as "null".
	 */
	@Override
	public String toString() {
		return getClass().getName() + " {\n\tpkgName: " + this.pkgName
				+ "\n\tenable: " + this.enable + "\n\t}";
	}
}
