package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.IMessageEntity;

/**
 * Stand-in for the HMS core entity NoticeIntentResponse.
 */
public class NoticeIntentResponse implements IMessageEntity {
}
