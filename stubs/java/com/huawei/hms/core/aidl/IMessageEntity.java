package com.huawei.hms.core.aidl;

/**
 * Stand-in for the HMS messaging marker: an entity whose MessageField fields travel to the HMS
 * Core service.
 */
public interface IMessageEntity {
}
