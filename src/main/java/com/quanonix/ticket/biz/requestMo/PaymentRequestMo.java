package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

/**
 * One payment entry of an order: a pay tool, a card or a coupon.
 */
public class PaymentRequestMo implements Serializable {
    public String payMethod;
    public String payToolId;
    public String payCardNumber;
    public String cardPwd;
    public String gradeType;
    public String isCredit;
    public String couponCodeParams;
    public String goodsId;
    public String key;
    public String returnPayUrl;
}
