package com.quanonix.ticket.common.pay;

/**
 * How PayManager tells the order screen the payment went.
 */
public interface PayCallBackE {
    void onPrepare();

    void onSuccess();

    void onFail(int errorType, int code, String message);
}
