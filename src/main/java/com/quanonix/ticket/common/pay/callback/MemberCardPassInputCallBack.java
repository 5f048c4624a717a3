package com.quanonix.ticket.common.pay.callback;

/**
 * Answers of the member card pay dialog, which may ask for an SMS code besides the password.
 */
public interface MemberCardPassInputCallBack {
    void sendSMSCode();

    void returnInput(String captcha, String cardPassword);

    void cancel();
}
