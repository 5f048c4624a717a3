package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its ECashTopUp call.
 */
public class ECashTopUpRequestParams extends RequestParams {
}
