/*
 * Fills a ticket order on top of CreateTicketOrderRequestMo. The constructor sets the schedule,
 * seats, pay tool, member card, prices, goods, promotions and coupons, and the setters add the
 * optional parts afterwards. Every field this class writes is inherited from the parent. Prices
 * and costs stay strings and are copied as given.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket order of the confirm screen.
 */
public class OrderRequest extends CreateTicketOrderRequestMo {

    /**
     * Stores the seat array and both coupon lists by reference, so later changes the caller makes
     * to them show up in this order.
     */
    public OrderRequest(String privilegeId, String cinemaLinkId, String scheduleId, String scheduleKey, String lockOrderId,
                        String[] seatIds, String payToolId, String payToolPlatformType, MemberCardMo memberCard,
                        String payCardNumber, String payPassword, String cardType, String totalPrice, String payAmount,
                        String ticketCost, String mobile, String goodsParamsJson, String promotionsJson,
                        ArrayList<CouponMo> coupons, ArrayList<OnlineCouponMo> onlineCoupons, String cardCinemaLinkId,
                        String orderType, boolean privilegeAvailable, String perTicketCost) {
        this.privilegeId = privilegeId;
        this.cinemaLinkId = cinemaLinkId;
        this.scheduleId = scheduleId;
        this.scheduleKey = scheduleKey;
        this.lockOrderId = lockOrderId;
        this.seatIds = seatIds;
        this.payToolId = payToolId;
        this.payToolPlatformType = payToolPlatformType;
        this.memberCard = memberCard;
        this.payCardNumber = payCardNumber;
        this.payPassword = payPassword;
        this.cardType = cardType;
        this.totalPrice = totalPrice;
        this.payAmount = payAmount;
        this.ticketCost = ticketCost;
        this.mobile = mobile;
        this.goodsParamsJson = goodsParamsJson;
        this.promotionsJson = promotionsJson;
        this.coupons = coupons;
        this.onlineCoupons = onlineCoupons;
        this.cardCinemaLinkId = cardCinemaLinkId;
        this.orderType = orderType;
        this.privilegeAvailable = privilegeAvailable;
        this.perTicketCost = perTicketCost;
    }

    /**
     * Each setter writes parent fields and returns nothing, so the setters cannot be chained.
     */
    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setCloudTicket(boolean cloudTicket) {
        this.cloudTicket = cloudTicket;
    }

    /**
     * Takes the ticket list and its seat ID string in one call, so this method never sets one
     * without the other.
     */
    public void setTicketOrderInfos(List<TicketOrderMo> ticketOrderInfos, String ticketSeatIds) {
        this.ticketOrderInfos = ticketOrderInfos;
        this.ticketSeatIds = ticketSeatIds;
    }

    /**
     * Sets the three mobile order fields in one call; a null argument overwrites any earlier
     * value.
     */
    public void setMobileOrderInfo(String fulfillType, String seatText, String fulfillTime) {
        this.fulfillType = fulfillType;
        this.seatText = seatText;
        this.fulfillTime = fulfillTime;
    }

    /**
     * Stores the card check info object as given, without copying it.
     */
    public void setCardCheckInfo(CardCheckInfo cardCheckInfo) {
        this.cardCheckInfo = cardCheckInfo;
    }

    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setUpAccount(String upAccount) {
        this.upAccount = upAccount;
    }
}
