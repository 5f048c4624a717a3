package com.quanonix.ticket.common.pay.callback;

/**
 * A password callback that ignores the remember choice and the dialog's cancel.
 */
public abstract class CardPasswordCallBack implements InPutPassWordCallBack {
    /** The card the dialog was opened for: the password typed goes with it. */
    private String memberCardNumber;

    public void setMemberCardNumber(String memberCardNumber) {
        this.memberCardNumber = memberCardNumber;
    }

    public String getMemberCardNumber() {
        return memberCardNumber;
    }

    @Override
    public void rememberPass(boolean remember) {
    }

    @Override
    public void cancel() {
    }
}
