package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its SendApdu call.
 */
public class SendApduRequestParams extends RequestParams {
}
