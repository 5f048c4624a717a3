package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetTransRecord call.
 */
public class GetTransRecordRequestParams extends RequestParams {
}
