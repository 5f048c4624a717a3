package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its AppUnlock call.
 */
public class AppUnlockRequestParams extends RequestParams {
}
