package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its AppDownloadApply call.
 */
public class AppDownloadApplyRequestParams extends RequestParams {
}
