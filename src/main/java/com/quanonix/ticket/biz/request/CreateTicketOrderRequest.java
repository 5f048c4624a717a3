package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login-required ticket order request for a schedule and its seats, carrying privilege, payment
 * tool and card details, amounts, contact mobile, serialised goods, promotions and ticket order
 * data, fulfilment and invoice details.
 */
public class CreateTicketOrderRequest extends BaseRequest {
    public String API_NAME = "ykse.order.createTicketOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String scheduleId;
    public String scheduleKey;
    public String lockOrderId;
    public String seatIds;
    public String privilegeId;
    public String payToolId;
    public String payMethod;
    public String payCardNumber;
    public String cardPassword;
    public String cardType;
    /**
     * Amounts are Strings sent as set; nothing here checks that totalPrice, payAmount and
     * ticketCost agree.
     */
    public String totalPrice;
    public String payAmount;
    public String ticketCost;
    public String mobile;
    /**
     * goodsParamsJson, promotionsJson and ticketOrderInfos are plain Strings, so callers must
     * serialise structured data before assigning it.
     */
    public String goodsParamsJson;
    public String promotionsJson;
    public String paymentParams;
    public String orderSource;
    public String ticketOrderInfos;
    public String fulfillType;
    public String seatText;
    public String fulfillTime;
    public String invoiceInfo;
    public String upAccount;
}
