/*
 * Gateway parameters for paying an order with a member card; copy() clones a request for reuse,
 * with the secret key left null in the clone.
 */
package com.quanonix.ticket.common.pay.model;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * 卡支付 Mo 对应 网关参数
 */
public class MemberCardPayRequest extends BaseRequest {
        public String API_NAME = "ykse.card.payOrderWithCard";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String secretKey = "YOUR_SECRET_KEY";

        public String captcha;
        public String cinemaLinkId;
        public String cardCinemaLinkId;
        //卡号
        public String cardNumber;
        public String cardPassword;
        public String orderType;
        public String orderId;
        public Boolean isCloudTicket;

    /**
     * Copies the order and card fields and API_NAME. VERSION and NEED_LOGIN keep the new
     * instance's field defaults, so changes made on the source are not carried over, and secretKey
     * is set to null.
     */
    public MemberCardPayRequest copy(){
        MemberCardPayRequest r = new MemberCardPayRequest();
        r.cinemaLinkId = cinemaLinkId;
        r.cardCinemaLinkId = cardCinemaLinkId;
        r.cardNumber = cardNumber;
        r.cardPassword = cardPassword;
        r.orderType = orderType;
        r.orderId = orderId;
        r.captcha = captcha;
        r.API_NAME = API_NAME;
        r.isCloudTicket = isCloudTicket;
        r.secretKey = null;
        return r;
    }
}
