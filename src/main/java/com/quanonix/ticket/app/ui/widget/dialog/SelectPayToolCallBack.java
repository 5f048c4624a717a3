package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * The outcome of paying through the select-pay-tool dialog.
 */
public interface SelectPayToolCallBack {

    void paySuccess(String orderId);

    void payFail(String failMsg);

    void timeOut();
}
