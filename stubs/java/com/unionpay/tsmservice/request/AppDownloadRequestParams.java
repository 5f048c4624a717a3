package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its AppDownload call.
 */
public class AppDownloadRequestParams extends RequestParams {
}
