package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its ExecuteCmd call.
 */
public class ExecuteCmdRequestParams extends RequestParams {
}
