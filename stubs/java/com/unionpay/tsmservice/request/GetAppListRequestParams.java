package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetAppList call.
 */
public class GetAppListRequestParams extends RequestParams {
}
