package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetCardInfo call.
 */
public class GetCardInfoRequestParams extends RequestParams {
}
