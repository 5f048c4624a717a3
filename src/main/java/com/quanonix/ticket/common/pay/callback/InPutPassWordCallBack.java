package com.quanonix.ticket.common.pay.callback;

/**
 * Answers of the card password dialog.
 */
public interface InPutPassWordCallBack {
    void intputPass(String password);

    void rememberPass(boolean remember);

    void cancel();
}
