package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetSMSAuthCode call.
 */
public class GetSMSAuthCodeRequestParams extends RequestParams {
}
