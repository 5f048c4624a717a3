package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetAccountInfo call.
 */
public class GetAccountInfoRequestParams extends RequestParams {
}
