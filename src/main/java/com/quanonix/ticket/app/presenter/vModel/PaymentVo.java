/*
 * Holds what a password-entry dialog needs: its title, whether the keyboard shows, and the
 * callback the dialog reports to. All three are fixed at construction and only read afterwards.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.common.pay.callback.InPutPassWordCallBack;

/**
 * Dialog state asking for a card password.
 */
public class PaymentVo {
    private final String title;
    private final boolean showKeyboard;
    private final InPutPassWordCallBack callback;

    public PaymentVo(String title, boolean showKeyboard, InPutPassWordCallBack callback) {
        this.title = title;
        this.showKeyboard = showKeyboard;
        this.callback = callback;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowKeyboard() {
        return showKeyboard;
    }

    public InPutPassWordCallBack getCallback() {
        return callback;
    }
}
