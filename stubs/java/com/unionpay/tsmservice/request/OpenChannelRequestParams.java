package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its OpenChannel call.
 */
public class OpenChannelRequestParams extends RequestParams {
}
