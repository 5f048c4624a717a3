/*
 * Fills the fields of CreateGoodsOrderRequestMo: eighteen through the constructor and the other
 * nine through setters, which must run before the parent's builder methods are called for their
 * values to appear.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;

import java.util.ArrayList;

/**
 * The goods order of the goods confirm screen.
 */
public class CreateOrderRequest extends CreateGoodsOrderRequestMo {

    /**
     * Stores the caller's coupon lists themselves, not copies, so the caller's later changes to
     * them are seen by later builds.
     */
    public CreateOrderRequest(String privilegeId, String cinemaLinkId, String mobile, String goodsParamsJson,
                              String promotionsJson, String payToolId, String payToolPlatformType, String totalPrice,
                              String payAmount, MemberCardMo memberCard, ArrayList<CouponMo> coupons,
                              ArrayList<OnlineCouponMo> onlineCoupons, String cardCinemaLinkId, String cardNumber,
                              String cardPassword, String gradeType, String goodsType, boolean privilegeAvailable) {
        this.privilegeId = privilegeId;
        this.cinemaLinkId = cinemaLinkId;
        this.mobile = mobile;
        this.goodsParamsJson = goodsParamsJson;
        this.promotionsJson = promotionsJson;
        this.payToolId = payToolId;
        this.payToolPlatformType = payToolPlatformType;
        this.totalPrice = totalPrice;
        this.payAmount = payAmount;
        this.memberCard = memberCard;
        this.coupons = coupons;
        this.onlineCoupons = onlineCoupons;
        this.cardCinemaLinkId = cardCinemaLinkId;
        this.cardNumber = cardNumber;
        this.cardPassword = cardPassword;
        this.gradeType = gradeType;
        this.goodsType = goodsType;
        this.privilegeAvailable = privilegeAvailable;
    }

    /**
     * Sets cardPayApiName, not a name of this order; a null value leaves the card pay request's
     * own API_NAME in place.
     */
    public void setApiName(String cardPayApiName) {
        this.cardPayApiName = cardPayApiName;
    }

    /**
     * cloudTicket is copied into the card pay request's isCloudTicket.
     */
    public void setCloudTicket(boolean cloudTicket) {
        this.cloudTicket = cloudTicket;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setCardCheckInfo(CardCheckInfo cardCheckInfo) {
        this.cardCheckInfo = cardCheckInfo;
    }

    /**
     * Not serialised here; createGoodsOrderRequest turns it into a string when it builds the
     * request.
     */
    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setUpAccount(String upAccount) {
        this.upAccount = upAccount;
    }

    /**
     * All three fulfill values are set together; createGoodsOrderRequest copies them unchanged.
     */
    public void setFulfillInfo(String fulfillType, String fulfillPlace, String fulfillTime) {
        this.fulfillType = fulfillType;
        this.fulfillPlace = fulfillPlace;
        this.fulfillTime = fulfillTime;
    }
}
