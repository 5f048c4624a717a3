package com.unionpay.mobile.android.fully;

/**
 * Stand-in for the UnionPay SDK's card transaction callback.
 */
public interface TransactionCallback {
}
