/*
 * Message entity holding an integer level and an enabled flag, both marked as message fields.
 */
package com.huawei.hms.support.api.entity.app;

import com.huawei.hms.core.aidl.IMessageEntity;

public class AppSettings implements IMessageEntity {
	/**
	 * The defaults of 0 and false hold until a setter runs.
	 */
	@com.huawei.hms.core.aidl.annotation.MessageField
	private int level = 0;

	@com.huawei.hms.core.aidl.annotation.MessageField
	private boolean enabled = false;

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
