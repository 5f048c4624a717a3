package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetAccountBalance call.
 */
public class GetAccountBalanceRequestParams extends RequestParams {
}
