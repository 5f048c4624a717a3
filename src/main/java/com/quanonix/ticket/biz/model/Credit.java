/*
 * Holds a points-payment breakdown: points, deductible, remaining and goods prices and ticket
 * quantity, all as Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class Credit extends BaseMo implements Serializable {
    public String creditGoodsPrice;
    public String creditTicketQuantity;
    public String deductiblePrice;
    public String needToPayPrice;
    public String payPoints;
}
