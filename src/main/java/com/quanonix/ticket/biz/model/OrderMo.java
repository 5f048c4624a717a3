/*
 * Holds one order of any kind: cinema details, ticket, goods and card parts, payment info, pay
 * tools, payment methods, promotions and status. Each part is a separate reference that may be
 * null.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class OrderMo extends BaseMo implements Serializable {
    /**
     * cardOrder and cards both carry MemberCardMo lists, one nested inside GetCardOrderMo and one
     * held directly.
     */
    public GetCardOrderMo cardOrder;
    public List<MemberCardMo> cards;
    public String cinemaAddress;
    public String cinemaLinkId;
    public String cinemaLogo;
    public String cinemaName;
    public String cinemaPhoneNumber;
    /**
     * createTime, expireIn and refundSuccessTime are primitive longs, so absent values read as
     * zero.
     */
    public long createTime;
    public long expireIn;
    public List<GoodMo> goodsInfos;
    public GoodsOrderMo goodsOrder;
    public String goodsPrice;
    public CardLevelForSaleInfo levelInfo;
    public String matchCardActivityGiftType;
    public boolean matchConsumeGift;
    public String mobile;
    public String notice;
    public String orderId;
    public String orderStatus;
    public String orderType;
    public OrderPayMo payInfo;
    public List<PayToolMo> payTools;
    public List<OrderPaymentMo> paymentList;
    public String pickUpCode;
    public String pickUpPass;
    public List<PromotionMo> promotionList;
    public String refundFlag;
    public long refundSuccessTime;
    public TicketOrderMo ticketInfo;
    public String totalAmount;
}
