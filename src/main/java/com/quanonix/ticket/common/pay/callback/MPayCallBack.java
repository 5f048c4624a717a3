package com.quanonix.ticket.common.pay.callback;

import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

/**
 * Events of one payment in a channel.
 */
public interface MPayCallBack {
    void onPrepare();

    void onPaySuccess();

    void onPayFail(int errorCode, String errorMsg);

    void onProcessing();

    MemberCardPayRequest getMemberCardPayRequest();
}
