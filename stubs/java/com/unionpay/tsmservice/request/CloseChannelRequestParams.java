package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its CloseChannel call.
 */
public class CloseChannelRequestParams extends RequestParams {
}
