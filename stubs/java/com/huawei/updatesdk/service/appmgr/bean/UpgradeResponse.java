package com.huawei.updatesdk.service.appmgr.bean;

/**
 * Stand-in for the update SDK's answer bean of the store's upgrade call.
 */
public class UpgradeResponse {
}
