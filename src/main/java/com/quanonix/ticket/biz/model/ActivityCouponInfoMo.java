/*
 * Pairs a coupon template name with its count, which is held as a String.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityCouponInfoMo extends BaseMo implements Serializable {
    public String count;
    public String couponTemplateName;
}
