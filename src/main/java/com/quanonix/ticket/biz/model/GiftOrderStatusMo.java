/*
 * Reports a gift order's id, status, message, price and point figures, every field a String.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class GiftOrderStatusMo extends BaseMo implements Serializable {
    public String consumePoint;
    public String giftName;
    public String msg;
    public String myPoint;
    public String orderId;
    public String orderStatus;
    public String price;
}
