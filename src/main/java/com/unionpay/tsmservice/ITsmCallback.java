package com.unionpay.tsmservice;

/**
 * Receives the answer of one TSM call.
 */
public interface ITsmCallback {
}
