package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetAppDetail call.
 */
public class GetAppDetailRequestParams extends RequestParams {
}
