package com.quanonix.ticket.common.pay.callback;

/**
 * A password callback that ignores the remember choice.
 */
public abstract class CardPasswordCallBack implements InPutPassWordCallBack {
    @Override
    public void rememberPass(boolean remember) {
    }
}
