package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its GetAssociatedApp call.
 */
public class GetAssociatedAppRequestParams extends RequestParams {
}
