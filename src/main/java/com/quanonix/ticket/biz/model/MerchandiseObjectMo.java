/*
 * Holds a single coupon code for a merchandise object.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MerchandiseObjectMo extends BaseMo implements Serializable {
    public String couponCode;
}
