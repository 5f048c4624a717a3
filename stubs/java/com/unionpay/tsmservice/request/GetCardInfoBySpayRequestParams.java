package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetCardInfoBySpay call.
 */
public class GetCardInfoBySpayRequestParams extends RequestParams {
}
