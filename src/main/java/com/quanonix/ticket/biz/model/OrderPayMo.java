/*
 * Holds an order's payment choice: method, total, result, card number, card cinema and mobile,
 * point discount, grade type and upgrade policy.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class OrderPayMo extends BaseMo implements Serializable {
    public String payMethod;
    public String totalPrice;
    public String result;
    public String cardNumber;
    public String cardCinemaLinkId;
    public String cardMobile;
    public boolean needVaildCardMobile;
    public String pointDiscount;
    public String cardGradeType;
    public String upgradePolicyCd;
}
