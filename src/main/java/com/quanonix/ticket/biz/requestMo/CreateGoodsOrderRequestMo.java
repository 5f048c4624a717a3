/*
 * Holds a goods order in public fields and reads them only when a builder is called, so every
 * field must be set first. createGoodsOrderRequest copies them into a new CreateGoodsOrderRequest,
 * sending payToolPlatformType as payMethod and building paymentParams through
 * PaymentRequestFactory; memberCardPayRequest gives a card pay request only for the "CARD"
 * platform type; cardCheckInfo hands back the stored object. CreateOrderRequest fills the fields.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.request.CreateGoodsOrderRequest;
import com.quanonix.ticket.biz.requestMo.factory.PaymentRequestFactory;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.util.JsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * A goods order as the goods confirm screen puts it together. It turns into the order request, the
 * card pay request and the card check info that the order call hands on.
 */
public class CreateGoodsOrderRequestMo implements Serializable {
    public String privilegeId;
    public String cinemaLinkId;
    public String mobile;
    public String goodsParamsJson;
    public String promotionsJson;
    public String payToolId;
    public String payToolPlatformType;
    public String totalPrice;
    public String payAmount;
    public MemberCardMo memberCard;
    public List<CouponMo> coupons;
    public List<OnlineCouponMo> onlineCoupons;
    public String cardCinemaLinkId;
    public String cardNumber;
    public String cardPassword;
    public String gradeType;
    public String goodsType;
    public boolean privilegeAvailable;
    /**
     * Read by memberCardPayRequest; when non-null it replaces the API_NAME of the card pay
     * request, and when null that request keeps its own.
     */
    public String cardPayApiName;
    public boolean cloudTicket;
    public String requestToken;
    public String fulfillType;
    public String fulfillPlace;
    public String fulfillTime;
    public CardCheckInfo cardCheckInfo;
    public InvoiceInfo invoiceInfo;
    public String upAccount;

    public CreateGoodsOrderRequest createGoodsOrderRequest() {
        CreateGoodsOrderRequest request = new CreateGoodsOrderRequest();
        request.privilegeId = privilegeId;
        request.cinemaLinkId = cinemaLinkId;
        request.goodsParamsJson = goodsParamsJson;
        request.promotionsJson = promotionsJson;
        request.mobile = mobile;
        request.payToolId = payToolId;
        request.payMethod = payToolPlatformType;
        // The card number and password go both into the order's own fields and into the
        // paymentParams built below.
        request.payCardNumber = cardNumber;
        request.cardPassword = cardPassword;
        request.totalPrice = totalPrice;
        request.payAmount = payAmount;
        // Fed with the pay tool, card, gradeType, coupon lists, privilege flag and, last,
        // goodsParamsJson; the ticket order passes cardType and seat ids in those slots.
        request.paymentParams = PaymentRequestFactory.getInstance().buildPaymentRequestJson(payToolId, payToolPlatformType,
                memberCard, cardNumber, cardPassword, gradeType, coupons, onlineCoupons, privilegeAvailable, goodsParamsJson);
        request.fulfillType = fulfillType;
        request.fulfillPlace = fulfillPlace;
        request.fulfillTime = fulfillTime;
        request.requestToken = requestToken;
        // A null invoice stays null; otherwise JsonUtil.toJson turns it into the request's
        // invoiceInfo string.
        request.invoiceInfo = invoiceInfo == null ? null : JsonUtil.toJson(invoiceInfo);
        request.upAccount = upAccount;
        return request;
    }

    /**
     * The card pay request that follows the order when it is paid with a member card, else null.
     */
    public MemberCardPayRequest memberCardPayRequest() {
        // A null platform type also returns null, since "CARD".equals(null) is false; the match is
        // case sensitive.
        if (!"CARD".equals(payToolPlatformType)) {
            return null;
        }
        MemberCardPayRequest request = new MemberCardPayRequest();
        if (cardPayApiName != null) {
            request.API_NAME = cardPayApiName;
        }
        request.cinemaLinkId = cinemaLinkId;
        request.cardCinemaLinkId = cardCinemaLinkId;
        request.cardNumber = cardNumber;
        request.cardPassword = cardPassword;
        request.orderType = goodsType;
        request.isCloudTicket = cloudTicket;
        return request;
    }

    /**
     * Returns the stored object itself, which is null unless it was set, as CreateOrderRequest's
     * setCardCheckInfo does.
     */
    public CardCheckInfo cardCheckInfo() {
        return cardCheckInfo;
    }
}
