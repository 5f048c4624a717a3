/*
 * Carries a member card recharge, with its pay tool, card, amount, recharge type and order and
 * activity references, and maps it onto a MemberCardRechargeRequest from the request package. The
 * constructor takes all thirteen values at once, and buildRequest copies each one unchanged into a
 * new request. rechargeType is the only int and so the only field that cannot be null; amount and
 * pay stay strings and are not checked here.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.MemberCardRechargeRequest;
import java.io.Serializable;

public class MemberCardRechargeParams implements Serializable {
    public String payToolId;
    public String cinemaLinkId;
    public String cardNumber;
    public String amount;
    public int rechargeType;
    public String leaseCode;
    public String pay;
    public String payMethod;
    public String paymentConfigId;
    public String orderId;
    public String activityId;
    public String cardCinemaLinkId;
    public String cardRechargeFlag;

    public MemberCardRechargeParams(String payToolId, String cinemaLinkId, String cardNumber, String amount, int rechargeType, String leaseCode, String pay, String payMethod, String paymentConfigId, String orderId, String activityId, String cardCinemaLinkId, String cardRechargeFlag) {
        this.payToolId = payToolId;
        this.cinemaLinkId = cinemaLinkId;
        this.cardNumber = cardNumber;
        this.amount = amount;
        this.rechargeType = rechargeType;
        this.leaseCode = leaseCode;
        this.pay = pay;
        this.payMethod = payMethod;
        this.paymentConfigId = paymentConfigId;
        this.orderId = orderId;
        this.activityId = activityId;
        this.cardCinemaLinkId = cardCinemaLinkId;
        this.cardRechargeFlag = cardRechargeFlag;
    }

    /**
     * The request type here is the one imported from the request package, which takes precedence
     * over the same-named class in this package that extends MemberCardRechargeParams; the two
     * types are not interchangeable.
     */
    public MemberCardRechargeRequest buildRequest() {
        MemberCardRechargeRequest request = new MemberCardRechargeRequest();
        request.payToolId = payToolId;
        request.cinemaLinkId = cinemaLinkId;
        request.cardNumber = cardNumber;
        request.amount = amount;
        request.rechargeType = rechargeType;
        request.leaseCode = leaseCode;
        request.pay = pay;
        request.payMethod = payMethod;
        request.paymentConfigId = paymentConfigId;
        request.orderId = orderId;
        request.activityId = activityId;
        request.cardCinemaLinkId = cardCinemaLinkId;
        request.cardRechargeFlag = cardRechargeFlag;
        return request;
    }
}
