package com.unionpay.tsmservice.request;

/**
 * Stand-in for the TSM service's parameters of its HideAppApply call.
 */
public class HideAppApplyRequestParams extends RequestParams {
}
