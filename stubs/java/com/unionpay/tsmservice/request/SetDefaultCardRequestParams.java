package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its SetDefaultCard call.
 */
public class SetDefaultCardRequestParams extends RequestParams {
}
