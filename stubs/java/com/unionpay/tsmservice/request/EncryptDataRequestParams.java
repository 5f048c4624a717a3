package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its EncryptData call.
 */
public class EncryptDataRequestParams extends RequestParams {
}
