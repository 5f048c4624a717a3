package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetAppStatus call.
 */
public class GetAppStatusRequestParams extends RequestParams {
}
