package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its CheckSSamsungPay call.
 */
public class CheckSSamsungPayRequestParams extends RequestParams {
}
