package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetSeAppList call.
 */
public class GetSeAppListRequestParams extends RequestParams {
}
