package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetDefaultCard call.
 */
public class GetDefaultCardRequestParams extends RequestParams {
}
