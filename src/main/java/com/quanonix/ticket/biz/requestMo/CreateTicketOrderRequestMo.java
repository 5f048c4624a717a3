/*
 * Holds a ticket order in public fields and reads them only when a builder is called.
 * createTicketOrderRequest copies them into a new CreateTicketOrderRequest, sending
 * payToolPlatformType as payMethod and payPassword as cardPassword, and turns the seat array,
 * ticketOrderInfos and invoiceInfo into strings; memberCardPayRequest gives a card pay request
 * only for the "CARD" platform type; cardCheckInfo hands back the stored object.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.biz.request.CreateTicketOrderRequest;
import com.quanonix.ticket.biz.requestMo.factory.PaymentRequestFactory;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.util.JsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * A ticket order as the confirm screen puts it together: the locked seats, the privilege, the goods,
 * the pay tool and the coupons. It turns into the order request, the card pay request and the card
 * check info that the order call hands on.
 */
public class CreateTicketOrderRequestMo implements Serializable {
    public String privilegeId;
    public String cinemaLinkId;
    public String scheduleId;
    public String scheduleKey;
    public String lockOrderId;
    /**
     * An array here; createTicketOrderRequest joins it into one comma-separated string.
     */
    public String[] seatIds;
    public String payToolId;
    public String payToolPlatformType;
    public MemberCardMo memberCard;
    public String payCardNumber;
    public String payPassword;
    public String cardType;
    public String totalPrice;
    public String payAmount;
    public String ticketCost;
    public String mobile;
    public String goodsParamsJson;
    public String promotionsJson;
    public List<CouponMo> coupons;
    public List<OnlineCouponMo> onlineCoupons;
    public String cardCinemaLinkId;
    public String orderType;
    public boolean privilegeAvailable;
    public String perTicketCost;
    public String orderSource;
    public boolean cloudTicket;
    public List<TicketOrderMo> ticketOrderInfos;
    public String ticketSeatIds;
    public String fulfillType;
    public String seatText;
    public String fulfillTime;
    public CardCheckInfo cardCheckInfo;
    public InvoiceInfo invoiceInfo;
    public String upAccount;

    public CreateTicketOrderRequest createTicketOrderRequest() {
        CreateTicketOrderRequest request = new CreateTicketOrderRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.scheduleId = scheduleId;
        request.scheduleKey = scheduleKey;
        request.lockOrderId = lockOrderId;
        // Joined with commas, e.g. {"3-5","3-6"} gives "3-5,3-6"; a null array stays null. This
        // must run before paymentParams below, which reads request.seatIds.
        request.seatIds = seatIds == null ? null : String.join(",", seatIds);
        request.privilegeId = privilegeId;
        request.payToolId = payToolId;
        request.payMethod = payToolPlatformType;
        request.payCardNumber = payCardNumber;
        request.cardPassword = payPassword;
        request.cardType = cardType;
        request.totalPrice = totalPrice;
        request.payAmount = payAmount;
        request.ticketCost = ticketCost;
        request.mobile = mobile;
        request.goodsParamsJson = goodsParamsJson;
        request.promotionsJson = promotionsJson;
        request.orderSource = orderSource;
        // The factory gets the pay tool, card details, cardType, coupon lists and privilege flag,
        // and, last, the joined seat id string from the request, where the goods order passes
        // goodsParamsJson.
        request.paymentParams = PaymentRequestFactory.getInstance().buildPaymentRequestJson(payToolId, payToolPlatformType,
                memberCard, payCardNumber, payPassword, cardType, coupons, onlineCoupons, privilegeAvailable, request.seatIds);
        // A null list stays null; otherwise JsonUtil.toJson turns the order infos into a string
        // for the request.
        request.ticketOrderInfos = ticketOrderInfos == null ? null : JsonUtil.toJson(ticketOrderInfos);
        request.fulfillType = fulfillType;
        request.seatText = seatText;
        request.fulfillTime = fulfillTime;
        // Same null rule for the invoice info.
        request.invoiceInfo = invoiceInfo == null ? null : JsonUtil.toJson(invoiceInfo);
        request.upAccount = upAccount;
        return request;
    }

    /**
     * The card pay request that follows the order when it is paid with a member card, else null.
     */
    public MemberCardPayRequest memberCardPayRequest() {
        // Null or any value other than exactly "CARD" skips the card pay request.
        if (!"CARD".equals(payToolPlatformType)) {
            return null;
        }
        // Unlike the goods order, there is no cardPayApiName here, so this method never changes
        // the card pay request's API_NAME.
        MemberCardPayRequest request = new MemberCardPayRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.cardCinemaLinkId = cardCinemaLinkId;
        request.cardNumber = payCardNumber;
        request.cardPassword = payPassword;
        // orderType goes to the card pay request but is not copied into the order request built
        // above.
        request.orderType = orderType;
        request.isCloudTicket = cloudTicket;
        return request;
    }

    /**
     * Returns the stored object itself, or null if it was never set.
     */
    public CardCheckInfo cardCheckInfo() {
        return cardCheckInfo;
    }
}
