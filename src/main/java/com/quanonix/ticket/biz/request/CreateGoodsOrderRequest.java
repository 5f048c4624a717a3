/*
 * Login-required goods order request carrying the chosen privilege, serialised goods and promotion
 * JSON, the payment tool, method and card details, amounts, fulfilment details, a request token
 * and invoice data.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class CreateGoodsOrderRequest extends BaseRequest {
    public String API_NAME = "ykse.order.createGoodsOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String privilegeId;
    public String cinemaLinkId;
    public String goodsParamsJson;
    public String promotionsJson;
    public String mobile;
    public String payToolId;
    public String payMethod;
    public String payCardNumber;
    public String cardPassword;
    /**
     * totalPrice and payAmount are Strings passed as set; this class does no formatting or
     * validation.
     */
    public String totalPrice;
    public String payAmount;
    public String paymentParams;
    public String fulfillType;
    public String fulfillPlace;
    public String fulfillTime;
    public String requestToken;
    public String invoiceInfo;
    public String upAccount;
}
