package com.huawei.updatesdk.sdk.service.download.bean;

/**
 * Stand-in for the update SDK's download task bean.
 */
public class DownloadTask {
}
