/*
 * Holds three MessageField values that can be set here but not read.
 */
package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.MessageField;

/**
 * Stand-in for the HMS core entity asking for a notice intent.
 */
public class NoticeRequest implements IMessageEntity {
    @MessageField
    private int noticeType;
    @MessageField
    private String packageName;
    @MessageField
    private String cpId;

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }
}
