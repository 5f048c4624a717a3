package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its AppDataUpdate call.
 */
public class AppDataUpdateRequestParams extends RequestParams {
}
