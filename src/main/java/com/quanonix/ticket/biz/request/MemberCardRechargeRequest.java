/*
 * Holds the parameters of a member card recharge call as public fields on a BaseRequest subclass,
 * marked as needing login.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class MemberCardRechargeRequest extends BaseRequest {
    public String API_NAME = "ykse.card.recharge";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String payToolId;
    public String cinemaLinkId;
    public String cardNumber;
    public String amount;
    /**
     * An int, so when unset it is 0, not null like the String fields beside it.
     */
    public int rechargeType;
    public String leaseCode;
    public String pay;
    public String payMethod;
    public String paymentConfigId;
    public String orderId;
    public String activityId;
    public String cardCinemaLinkId;
    public String cardRechargeFlag;
}
