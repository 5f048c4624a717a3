package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its Init call.
 */
public class InitRequestParams extends RequestParams {
}
