/*
 * Wraps one OrderMo and exposes display-ready values for the order screens. The constructor
 * derives its view objects once, in this order: ticket info; a goods order (the order's own, or
 * one assembled from its flat goods fields); the goods list from that goods order; pay and level
 * info; a member card; and the pay tool list priced from the order total. Getters then read either
 * those derived fields or the wrapped order, and return "", "0", false or null when a part is
 * missing. Status and payment-method labels come from string resources looked up by name at call
 * time.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.biz.model.CardLevelForSaleInfo;
import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.GoodsOrderMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.OrderPayMo;
import com.quanonix.ticket.biz.model.OrderPaymentMo;
import com.quanonix.ticket.biz.model.PromotionMo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 订单viewmodel
 */
public class OrderViewModel {
    /**
     * Stays null when the constructor was given null, which is why most getters check it.
     * getCinemaLinkId, getOrderType, getRefundSuccessTime, getExpireIn and getAttentionText read
     * it without a check, so they need a non-null order.
     */
    private OrderMo order;
    public TicketOrderInfoVo ticketInfo;
    /**
     * Either the order's own goodsOrder or one the constructor assembles. All goods getters below
     * read this field, never the order's flat goods fields.
     */
    public GoodsOrderMo goodsOrder;
    public OrderPayVo payInfo;
    public List<GoodVo> goods;
    public CardLevelOrderInfo levelInfo;
    /**
     * Starts as an empty list, so it is non-null even when the constructor receives null; a
     * non-null order replaces it.
     */
    public List<PayToolVo> payTools = new ArrayList<>();
    public PayToolListVo payToolList;
    public MemberCardVo memberCard;

    /**
     * The steps depend on one another. goodsOrder must exist before buildGoodsList reads its
     * goodsInfos, and buildMemberCard and getTotalAmount read this.order, so the assignment comes
     * first. A null order leaves every field null except the empty payTools list.
     */
    public OrderViewModel(OrderMo order) {
        if (order != null) {
            this.order = order;

            ticketInfo = buildTicketInfo(this.order.ticketInfo);
            // Without a nested goodsOrder, a new one is filled from the order's top-level
            // goodsInfos, goodsPrice, pickUpCode and pickUpPass. Other fields such as
            // totalGoodsAmount, payAmount, mobile and the fulfil fields are not copied into it.
            if (this.order.goodsOrder == null) {
                goodsOrder = new GoodsOrderMo();
                goodsOrder.goodsInfos = this.order.goodsInfos;
                goodsOrder.goodsPrice = this.order.goodsPrice;
                goodsOrder.pickUpCode = this.order.pickUpCode;
                goodsOrder.pickUpPass = this.order.pickUpPass;
            }else {
                goodsOrder = this.order.goodsOrder;
            }


            // Goods come from goodsOrder, so a nested goods order takes precedence over the
            // order's flat goodsInfos.
            goods = buildGoodsList(goodsOrder.goodsInfos);
            payInfo = buildPayInfo(this.order.payInfo);
            levelInfo = buildLevelInfo(this.order.levelInfo);
            memberCard = buildMemberCard();
            List<MemberCardVo> memberCardList = new ArrayList<>();
            // Every card in order.cards is wrapped without filtering; a null or empty cards list
            // gives an empty list.
            if (order.cards != null && !order.cards.isEmpty()) {
                for (MemberCardMo card : order.cards) {
                    memberCardList.add(new MemberCardVo(card));
                }
            }
            payToolList = new PayToolListVo(order.payTools, memberCardList, null, true);
            // The amount passed in is the order's totalAmount after
            // MemberCardHelper.formatPrivilegeValue with MemberCardVo.MONEY, and the resulting
            // list replaces the initial empty payTools.
            payTools = payToolList.getListAllPayToolVo(MemberCardHelper.getInstance().formatPrivilegeValue(getTotalAmount(), 0, null, MemberCardVo.MONEY), null);
        }
    }

    /**
     * Returns null, not an empty list, when there are no goods. Entries that isEmpty treats as
     * empty are skipped.
     */
    private List<GoodVo> buildGoodsList(List<GoodMo> goods) {
        List<GoodVo> goodVos = null;
        if (!AppUtils.getInstance().isEmpty(goods)) {
            goodVos = new ArrayList<>();
            for (GoodMo good : goods) {
                if (!AppUtils.getInstance().isEmpty(good)) {
                    goodVos.add(new GoodVo(good));
                }
            }
        }

        return goodVos;
    }

    /**
     * This builder and the two below wrap their argument only when AppUtils.isEmpty reports it
     * non-empty, and otherwise return null. Callers therefore null-check ticketInfo, payInfo and
     * levelInfo.
     */
    private TicketOrderInfoVo buildTicketInfo(TicketOrderMo ticketOrderMo) {
        TicketOrderInfoVo ticketOrderInfoVo = null;
        if(!AppUtils.getInstance().isEmpty(ticketOrderMo)) {
            ticketOrderInfoVo = new TicketOrderInfoVo(ticketOrderMo);
        }
        return ticketOrderInfoVo;
    }

    private OrderPayVo buildPayInfo(OrderPayMo orderPayMo) {
        OrderPayVo orderPayVo = null;
        if(!AppUtils.getInstance().isEmpty(orderPayMo)) {
            orderPayVo = new OrderPayVo(orderPayMo);
        }
        return orderPayVo;
    }

    private CardLevelOrderInfo buildLevelInfo(CardLevelForSaleInfo levelInfo) {
        CardLevelOrderInfo cardLevelOrderInfo = null;
        if(!AppUtils.getInstance().isEmpty(levelInfo)) {
            cardLevelOrderInfo = new CardLevelOrderInfo(levelInfo);
        }
        return cardLevelOrderInfo;
    }

    /**
     * Picks the first card whose orderItemType is CARDS_RECHARGE and falls back to the first card
     * in the list. For example, [A (other type), B (CARDS_RECHARGE), C (CARDS_RECHARGE)] yields B,
     * and [A, C (other types)] yields A. Returns null with no cardOrder or an empty cardList.
     */
    private MemberCardVo buildMemberCard() {
        MemberCardVo card = null;
        if(order != null && order.cardOrder != null&& order.cardOrder.cardList != null && order.cardOrder.cardList.size() > 0){
            MemberCardMo cardMo = order.cardOrder.cardList.get(0);
            for (MemberCardMo ordercard : order.cardOrder.cardList) {
                if("CARDS_RECHARGE".equals(ordercard.orderItemType)) {
                    cardMo = ordercard;
                    break;
                }
            }
            // This writes into the MemberCardMo held by the order itself, so the copied cinemaLogo
            // stays on that object after this view model is built.
            if(StringUtil.isNullOrEmpty(cardMo.cardCinemaLogo) && !StringUtil.isNullOrEmpty(order.cinemaLogo)) {
                cardMo.cinemaLogo = order.cinemaLogo;
            }
            card = new MemberCardVo(cardMo);
        }
        return card;
    }

    public TicketOrderInfoVo getTicketInfo() {
        return ticketInfo;
    }

    /**
     * Empty unless showTime is positive. The start is formatted with DateUtil.formatTime(...,
     * true) and the end as HH:mm only, joined by a dash.
     */
    public String getShowTimeRange() {
        String timeRangeStr  = "";
        if(ticketInfo!=null && ticketInfo.getShowTime()>0){
            timeRangeStr = DateUtil.formatTime(ticketInfo.getShowTime(), true)
                    +"-"+DateUtil.formatDate(ticketInfo.getEndTime(), "HH:mm");
        }
        return timeRangeStr;
    }


    public String getCinemaAndHall() {
        // The two-space separator is always added, so with neither a cinema name nor a hall name
        // the result is two spaces.
        String cinemaAndHall = !StringUtil.isNullOrEmpty(getCinemaName()) ? getCinemaName() : "";
        cinemaAndHall += "  ";
        cinemaAndHall += ticketInfo != null && !StringUtil.isNullOrEmpty(ticketInfo.getHallName()) ? ticketInfo.getHallName() : "";
        return cinemaAndHall;
    }

    public String getSeatNames() {
        StringBuilder seatNamesBuilder =  new StringBuilder();
        if(ticketInfo != null && !StringUtil.isNullOrEmpty(ticketInfo.getSeatName())) {
            // The pipe is escaped because split takes a regex, where a bare | would split around
            // every character. For example, "A1|A2" becomes "A1 A2 ", with a trailing space.
            String[] seatNames = ticketInfo.getSeatName().split("\\|");
            for (String seatName : seatNames) {
                seatNamesBuilder.append(seatName + " ");
            }
            return seatNamesBuilder.toString();
        } else {
            return "";
        }
    }

    public String getOrderStatus() {
        return order != null ? order.orderStatus : "";
    }

    public boolean hasTicketInfo() {
        return ticketInfo != null;
    }
    public List<GoodVo> getGoods() {
        return goods;
    }

    /**
     * Returns null when there are no goods, otherwise one line per named good followed by its
     * named categories.
     */
    public Spanny buildGoodsDescription() {
        if(getGoods() == null)
            return null;
        Spanny spanny = new Spanny();
        int goodsPos = 0;
        for(GoodVo goodVo : getGoods()){
            if(!StringUtil.isNullOrEmpty(goodVo.getGoodsName())){
                // goodsPos counts every good, named or not, so only the very first good's line
                // skips the leading newline. Goods use color t1 and size z6.
                spanny.appendWithSpans((goodsPos == 0 ? "" : "\n") + goodVo.getGoodsName() + " x" + goodVo.getGoodsCount(),
                        ColorUtil.getColor(R.color.t1),
                        ColorUtil.getDimen(R.dimen.z6));
            }
            if(goodVo.getCategories() != null && goodVo.getCategories().size() > 0){
                for(CategoryVO categoryVO : goodVo.getCategories()){
                    if(!StringUtil.isNullOrEmpty(categoryVO.getItemName())){
                        // Category lines always start with a newline and use the smaller t2/z7
                        // style, so they sit beneath their good. Each reads "name xcount".
                        spanny.appendWithSpans("\n" + categoryVO.getItemName() + " x" + categoryVO.getItemCount(),
                                ColorUtil.getColor(R.color.t2),
                                ColorUtil.getDimen(R.dimen.z7));
                    }

                }
            }
            goodsPos ++;
        }

        return spanny;
    }

    public boolean hasGoodsInfos() {
        return goodsOrder != null && goodsOrder.goodsInfos != null && goodsOrder.goodsInfos.size() > 0;
    }

    /**
     * Both a non-empty cardOrder and orderType CARD are needed; card data on an order of another
     * type does not count.
     */
    public boolean isCardOrder() {
        return order != null && !AppUtils.getInstance().isEmpty(order.cardOrder)
                && "CARD".equals(getOrderType());
    }

    public String getCinemaLinkId() {
        return order.cinemaLinkId;
    }

    public String getCinemaName() { return order != null ? order.cinemaName : ""; }

    public String getCinemaAddress() {
        return order != null ? order.cinemaAddress : "";
    }

    public String getCinemaPhone() {
        return order != null ? order.cinemaPhoneNumber : "";
    }

    public String getOrderId() {
        return order != null ? order.orderId : "";
    }

    public String getTotalPriceText() {
        // The payInfo total is appended as given, with no number formatting, and "0" is used when
        // there is no pay info.
        String totalPriceText = TicketApplication.getStr(R.string.money) + " ";
        totalPriceText += payInfo != null ? payInfo.getTotalPrice() : "0";
        return totalPriceText;
    }


    public String getPayMethod() {
        return payInfo != null ? payInfo.getPayMethod() : "";
    }

    public String getPayMethodText() {
        String payMethodtext = "";
        // getIdentifier returns 0 when no string resource has the lowercased pay-method name, and
        // that gives an empty label.
        int textId = TicketApplication.getRes().getIdentifier(getPayMethod().toLowerCase(), "string",
                TicketApplication.getInstance().getPackageName());
        payMethodtext = (textId > 0) ? TicketApplication.getStr(textId) : "";
        return payMethodtext;
    }

    public String getPaymentMethodsText() {
        StringBuilder paymentMethods = new StringBuilder();

        // Payments with an empty genericMethodName are skipped. The others are looked up as a
        // string resource named by the lowercased method and joined with "+"; two resolvable
        // methods give "label1+label2".
        if (order != null && order.paymentList != null && order.paymentList.size() > 0) {
            int paymentPosion = 0;
            for (OrderPaymentMo orderPaymentMo : order.paymentList) {
                if (StringUtil.isNullOrEmpty(orderPaymentMo.genericMethodName)) {
                    continue;
                }
                int textResourceId = TicketApplication.getRes().getIdentifier(orderPaymentMo.genericMethodName.toLowerCase(), "string",
                        TicketApplication.getInstance().getPackageName());
                if (textResourceId != 0) {
                    paymentMethods.append((paymentPosion > 0 ? "+" : "") + TicketApplication.getStr(textResourceId));
                }
                paymentPosion++;
            }
        }
        return paymentMethods.toString();
    }

    public boolean hasPromotions() {
        return order != null && !AppUtils.getInstance().isEmpty(order.promotionList);
    }

    /**
     * Null when the order has no payments, so callers must check the result.
     */
    public OrderPaymentMo getFirstPayment() {

        if (order != null && order.paymentList != null && order.paymentList.size() > 0) {
            return order.paymentList.get(0);
        }
        return null;
    }

    /**
     * Returns the raw ticketPrice string, or "0" when it is missing, so callers can format it
     * without a null check.
     */
    public String getTicketPrice() {
        String ticketPrice = "0";
        if (order != null && order.ticketInfo != null && !StringUtil.isNullOrEmpty(order.ticketInfo.ticketPrice)) {
            ticketPrice = order.ticketInfo.ticketPrice;
        }
        return ticketPrice;
    }

    public String getTicketAmountText() {
        String ticketAmount = "0";
        // The direct read of order.ticketInfo is safe only because hasTicketAmount has already
        // checked both for null.
        if(hasTicketAmount()) {
            ticketAmount = order.ticketInfo.totalTicketAmount;
        }
        return ticketAmount;
    }

    /**
     * Despite the local name, this is the ticket part's payAmount, the figure hasTicketDiscount
     * compares against the ticket total.
     */
    public String getPayAmount() {
        String ticketPrice = "0";
        if (order != null && order.ticketInfo != null && !StringUtil.isNullOrEmpty(order.ticketInfo.payAmount)) {
            ticketPrice = order.ticketInfo.payAmount;
        }
        return ticketPrice;
    }



    public String getTicketAmountDisplay() {
        return TicketApplication.getStr(R.string.money) + " " + NumberFormatHelper.getInstance().formatAmountOrEmpty(getTicketAmountText());
    }

    public boolean hasTicketAmount() {
        return order != null && order.ticketInfo != null && !StringUtil.isNullOrEmpty(order.ticketInfo.totalTicketAmount);
    }

    /**
     * "0" when missing. For a goods order assembled by the constructor, totalGoodsAmount was never
     * copied, so this depends on GoodsOrderMo's own default.
     */
    public String getGoodsAmount() {
        String goodsAmount = "0";
        if(hasGoodsAmount()){
            goodsAmount = goodsOrder.totalGoodsAmount;
        }
        return goodsAmount;
    }
    public String getGoodsPayAmount() {
        String payAmount = "0";
        if(goodsOrder != null && !StringUtil.isNullOrEmpty(goodsOrder.payAmount)){
            payAmount = goodsOrder.payAmount;
        }
        return payAmount;
    }
    public String getGoodsAmountDisplay() {
        return TicketApplication.getStr(R.string.money) + " " + NumberFormatHelper.getInstance().formatAmountOrEmpty(getGoodsAmount());
    }

    public boolean hasGoodsAmount() {
        return goodsOrder != null && !StringUtil.isNullOrEmpty(goodsOrder.totalGoodsAmount);
    }

    public long getCreateTime() {
        // With no order this falls back to the current time, so getCreateTimeText still yields a
        // formatted date.
        return order != null ? order.createTime : System.currentTimeMillis();
    }
    public String getCreateTimeText() {
        return DateUtil.formatDate(getCreateTime(), "yyyy-MM-dd HH:mm");
    }

    public String getMaskedMobile() {
        return order != null ? AppUtils.getInstance().maskPhone(order.mobile) : "";
    }

    public String getTicketCountText() {
        String ticketCountText = "";
        if(ticketInfo != null && ticketInfo.getTicketCount() > 0){
            ticketCountText = "(" + ticketInfo.getTicketCount() + TicketApplication.getStr(R.string.piece) + ")";
        }
        return ticketCountText;
    }

    public String getOrderType() {
        return order.orderType;
    }

    public String getTotalAmount() {
        return order != null ? order.totalAmount : "";
    }

    public String getTotalAmountDisplay() {
        // Unlike the ticket and goods displays, no space is put between the currency text and the
        // amount.
        return TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(getTotalAmount());
    }

    public long getRefundSuccessTime() {
        return order.refundSuccessTime;
    }
    public long getExpireIn() {
        return order.expireIn;
    }
    /**
     * Writes into the wrapped OrderMo, so anything else holding that order sees the new value;
     * with no order it does nothing.
     */
    public void setExpireIn(long expireIn) {
        if (order != null) {
            order.expireIn = expireIn;
        }
    }
    public boolean isRefundable() {
        // Refundable only when refundFlag is exactly "Y"; any other value, or a missing order,
        // gives false.
        return !AppUtils.getInstance().isEmpty(order)
                  && !AppUtils.getInstance().isEmpty(order.refundFlag)
                  && "Y".equals(order.refundFlag);
    }

    public String getNotice() {
        String displayNotice = "";
        if(order != null && !StringUtil.isNullOrEmpty(order.notice)){
            // Returns an empty string when the notice is missing, otherwise the notice passed
            // through AppUtils.replacePipeWithNewline.
            displayNotice = AppUtils.getInstance().replacePipeWithNewline(order.notice);
        }
        return displayNotice;
    }

    public String getAttentionText() {
        // The ticket attention text is the default, so any order type other than GOODS or CARD
        // gets it.
        String attentionText = TicketApplication.getStr(R.string.attention_buy_ticket);
        if ("GOODS".equals(order.orderType)) {
            attentionText = TicketApplication.getStr(R.string.attention_buy);
        } else if ("CARD".equals(order.orderType)) {
            attentionText = TicketApplication.getStr(R.string.attention_buy_card);
        }
        return  attentionText;
    }

    public String getPickUpPass() {
        return (goodsOrder != null) ? goodsOrder.pickUpPass : "";
    }

    public boolean shouldShowConfirmation() {
        // True once the status is not PAY_WAIT and a confirmation id exists. For example, PAY_WAIT
        // with id "X" gives false, and TICKET_REFUND_SUCCESS with "X" gives true.
        return (!isPayWait() || "TICKET_REFUND_SUCCESS".equals(getOrderStatus())) &&
                !StringUtil.isNullOrEmpty(getConfirmationId());
    }

    public boolean shouldShowGoodsPickUp() {
        // The same rule as shouldShowConfirmation, applied to the goods pick-up code.
        return (!isPayWait() || "GOODS_REFUND_SUCCESS".equals(getOrderStatus())) && !StringUtil.isNullOrEmpty(getPickUpCode());
    }

    public String getConfirmationId() {
        return order != null && order.ticketInfo != null ? order.ticketInfo.confirmationId : "";
    }

    public String getPickUpCode() {
        return (goodsOrder != null && !StringUtil.isNullOrEmpty(goodsOrder.pickUpCode)) ? goodsOrder.pickUpCode : "";
    }
    public String getFulfillCode() {
        return (goodsOrder != null && !StringUtil.isNullOrEmpty(goodsOrder.fulfillCode)) ? goodsOrder.fulfillCode : "";
    }

    public String getFulfillTime() {
        return (goodsOrder != null && !StringUtil.isNullOrEmpty(goodsOrder.fulfillTime)) ? goodsOrder.fulfillTime : "";
    }
    public String getFulfillPlace() {
        return (goodsOrder != null && !StringUtil.isNullOrEmpty(goodsOrder.fulfillPlace)) ? goodsOrder.fulfillPlace : "";
    }

    public String getFulfillStatus() {
        return (goodsOrder != null && !StringUtil.isNullOrEmpty(goodsOrder.fulfillStatus)) ? goodsOrder.fulfillStatus : "";
    }

    public String getContactMobile() {
        // Prefers the goods order's mobile and otherwise uses the cinema phone from the order.
        return hasMobile() ? goodsOrder.mobile : getCinemaPhone();
    }

    public boolean hasMobile() {
        return goodsOrder != null && !StringUtil.isNullOrEmpty(goodsOrder.mobile);
    }

    public boolean hasFulfillCode() {
        return !StringUtil.isNullOrEmpty(getFulfillCode());
    }

    public boolean isPayWait(){
        return "PAY_WAIT".equals(getOrderStatus());
    }

    public boolean isPaying(){
        return "PAY_ING".equals(getOrderStatus());
    }

    public PayToolListVo getPayToolListVo() {
        return payToolList;
    }

    public List<PromotionVo> getPromotions() {
        // Builds a fresh list on each call, wrapping every promotion without filtering; it is
        // empty, never null, when there are none.
        List<PromotionVo> promotionVos = new ArrayList<>();
        if (order != null && !AppUtils.getInstance().isEmpty(order.promotionList)) {
            for (PromotionMo promotionMo : order.promotionList) {
                promotionVos.add(new PromotionVo(promotionMo));
            }
        }
        return  promotionVos;
    }

    public boolean isMatchConsumeGift() {
        return order != null ? order.matchConsumeGift : false;
    }

    public String getMatchCardActivityGiftType() {
        return order != null ? order.matchCardActivityGiftType : "";
    }

    public String getTicketOrderStatus() {
        return ticketInfo != null ? ticketInfo.getOrderStatus() : "";
    }

    public String getGoodsOrderStatus() {
        return goodsOrder != null ? goodsOrder.orderStatus : "";
    }

    public String getTicketStatusText() {
        String statusText = "";
        String status = getTicketOrderStatus();
        if(StringUtil.isNullOrEmpty(status)){
            return statusText;
        }
        // The resource name is "status_" plus the lowercased status, so TICKET_HAS_PICKUP looks up
        // status_ticket_has_pickup. Locale.ROOT keeps the lowercasing independent of the device
        // locale, and an unknown name gives an empty string.
        int textId = TicketApplication.getRes().getIdentifier("status_" + status.toLowerCase(Locale.ROOT), "string",
                TicketApplication.getInstance().getPackageName());
        statusText = textId != 0 ? TicketApplication.getStr(textId) : "";
        return statusText;
    }

    public String getGoodsStatusText() {
        String statusText = "";
        // The fulfil status takes priority, and the goods order status is used only when there is
        // no fulfil status.
        String status = getFulfillStatus();

        if(StringUtil.isNullOrEmpty(status)){
            status = getGoodsOrderStatus();
        }

        // Picked-up and finished goods return no status text.
        if(StringUtil.isNullOrEmpty(status) || "GOODS_HAS_PICKUP".equals(status)
                || "FINISH".equals(status)){
            return statusText;
        }
        int textId = TicketApplication.getRes().getIdentifier("status_" + status.toLowerCase(Locale.ROOT), "string",
                TicketApplication.getInstance().getPackageName());
        statusText = textId != 0 ? TicketApplication.getStr(textId) : "";
        return statusText;
    }

    public boolean isShowTimePassed() {
        // A ticketInfo whose showTime is 0 counts as passed, since the current time is always
        // greater.
        return ticketInfo != null && System.currentTimeMillis() > ticketInfo.getShowTime();
    }

    public boolean isTicketPickedUp() {
        return "TICKET_HAS_PICKUP".equals(getTicketOrderStatus());
    }

    public boolean isGoodsPickedUp() {
        return "GOODS_HAS_PICKUP".equals(getGoodsOrderStatus());
    }

    /**
     * True when the tickets were paid for below their total, that is, a privilege lowered the
     * ticket part.
     */
    public boolean hasTicketDiscount() {
        return hasTicketAmount() && StringUtil.isGreaterThan(order.ticketInfo.totalTicketAmount, getPayAmount());
    }

    /**
     * The ticket total after the privilege, with the currency prefix.
     */
    public String getTicketDiscountAmount() {
        return TicketApplication.getStr(R.string.money) + " " + NumberFormatHelper.getInstance().formatAmountOrEmpty(getPayAmount());
    }

    public boolean hasGoodsDiscount() {
        return hasGoodsAmount() && StringUtil.isGreaterThan(goodsOrder.totalGoodsAmount, getGoodsPayAmount());
    }

    /**
     * The goods total after the privilege, with the currency prefix.
     */
    public String getGoodsDiscountAmount() {
        return TicketApplication.getStr(R.string.money) + " " + NumberFormatHelper.getInstance().formatAmountOrEmpty(getGoodsPayAmount());
    }

    /**
     * A card order shows its member card in place of the ticket and goods sub-status.
     */
    public boolean isMemberCardVisible() {
        return memberCard != null;
    }

    /**
     * Before payment there is no ticket or goods order status worth showing.
     */
    public boolean isSubStatusHidden() {
        return isPayWait() || isPaying();
    }

    public boolean isPayable() {
        // Only PAY_WAIT counts, so a PAY_ING order is not payable, even though isSubStatusHidden
        // treats both the same.
        return isPayWait();
    }

    /**
     * The order a refund is applied for: this order, only while it is refundable.
     */
    public String getRefundOrderId() {
        return isRefundable() ? getOrderId() : "";
    }
}
