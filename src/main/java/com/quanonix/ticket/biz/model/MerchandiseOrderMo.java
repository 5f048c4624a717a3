/*
 * Holds one merchandise order's ids, trade number and status, name, creation time and
 * consumePoint, here an int, unlike MerchandiseMo's String.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MerchandiseOrderMo extends BaseMo implements Serializable {
    public String cinemaLinkId;
    public int consumePoint;
    public String createTime;
    public String merchandiseName;
    public String orderId;
    public String tradeOrderNo;
    public String tradeOrderStatus;
}
