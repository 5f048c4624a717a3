package com.huawei.updatesdk.common.http.response;

/**
 * Stand-in for the update SDK's answer bean of the store's front call.
 */
public class FrontResponse {
}
