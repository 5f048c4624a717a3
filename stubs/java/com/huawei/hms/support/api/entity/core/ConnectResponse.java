package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.IMessageEntity;

/**
 * Stand-in for the HMS core entity ConnectResponse.
 */
public class ConnectResponse implements IMessageEntity {
}
