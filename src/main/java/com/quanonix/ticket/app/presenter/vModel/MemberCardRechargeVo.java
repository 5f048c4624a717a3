/*
 * Pairs a created recharge order model with the amount and the cinema link id that the caller
 * supplies, so later steps get the order id, amount and cinema from one object.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardRechargeMo;

import java.io.Serializable;

/**
 * A created recharge order: the order, the amount and the card's cinema.
 */
public class MemberCardRechargeVo extends BaseVo<MemberCardRechargeMo> implements Serializable {
    private final String amount;
    private final String cinemaLinkId;

    public MemberCardRechargeVo(MemberCardRechargeMo mo, String amount, String cinemaLinkId) {
        super(mo);
        this.amount = amount;
        this.cinemaLinkId = cinemaLinkId;
    }

    /**
     * With no model held this returns null instead of throwing.
     */
    public String getCardOrderId() {
        return mo == null ? null : mo.orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCinemaLinkId() {
        return cinemaLinkId;
    }
}
