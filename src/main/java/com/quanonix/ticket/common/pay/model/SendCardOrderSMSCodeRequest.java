package com.quanonix.ticket.common.pay.model;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Asks the gateway to text a pay code to the mobile of a member card.
 */
public class SendCardOrderSMSCodeRequest extends BaseRequest {
    public String API_NAME = "ykse.card.sendOrderSmsCode";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String cinemaLinkId;
    public String cardNumber;
    public String mobile;

    public SendCardOrderSMSCodeRequest(String cinemaLinkId, String cardNumber, String mobile) {
        this.cinemaLinkId = cinemaLinkId;
        this.cardNumber = cardNumber;
        this.mobile = mobile;
    }
}
