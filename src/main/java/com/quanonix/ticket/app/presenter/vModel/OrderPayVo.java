package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.OrderPayMo;

import java.io.Serializable;

/**
 * How an order is (to be) paid: the method, the total, and the member card when it pays.
 */
public class OrderPayVo extends BaseVo<OrderPayMo> implements Serializable {

    public OrderPayVo(OrderPayMo mo) {
        super(mo);
    }

    public String getPayMethod() {
        return mo.payMethod;
    }

    public String getTotalPrice() {
        return mo.totalPrice;
    }

    /** The pay code handed to the pay channel. */
    public String getResult() {
        return mo.result;
    }

    public String getCardNumber() {
        return mo.cardNumber;
    }

    public String getCardCinemaLinkId() {
        return mo.cardCinemaLinkId;
    }

    public String getCardMobile() {
        return mo.cardMobile;
    }

    public boolean getNeedVaildCardMobile() {
        return mo.needVaildCardMobile;
    }

    public String getPointDiscount() {
        return mo.pointDiscount;
    }

    public String getCardGradeType() {
        return mo.cardGradeType;
    }

    public String getUpgradePolicyCd() {
        return mo.upgradePolicyCd;
    }
}
