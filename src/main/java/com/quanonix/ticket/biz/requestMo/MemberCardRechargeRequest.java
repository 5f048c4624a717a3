package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

/**
 * Recharge or renewal of a member card, as the recharge and renew screens fill it in.
 */
public class MemberCardRechargeRequest extends MemberCardRechargeParams implements Serializable {
    public MemberCardRechargeRequest(String payToolId, String cinemaLinkId, String cardNumber, String amount, int rechargeType,
                                     String leaseCode, String pay, String payMethod, String paymentConfigId, String orderId,
                                     String activityId, String cardCinemaLinkId, String cardRechargeFlag) {
        super(payToolId, cinemaLinkId, cardNumber, amount, rechargeType, leaseCode, pay, payMethod, paymentConfigId, orderId,
                activityId, cardCinemaLinkId, cardRechargeFlag);
    }
}
