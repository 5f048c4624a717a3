package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its AppDelete call.
 */
public class AppDeleteRequestParams extends RequestParams {
}
