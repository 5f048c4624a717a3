package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetTransElements call.
 */
public class GetTransElementsRequestParams extends RequestParams {
}
