package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's request parameter base; each call has its own subclass.
 */
public class RequestParams {
}
