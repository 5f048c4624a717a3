package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetSeId call.
 */
public class GetSeIdRequestParams extends RequestParams {
}
