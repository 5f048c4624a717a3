package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its AppLock call.
 */
public class AppLockRequestParams extends RequestParams {
}
