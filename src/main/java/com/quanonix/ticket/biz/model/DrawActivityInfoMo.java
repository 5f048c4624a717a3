/*
 * Wraps the ActivityCouponInfoMo coupons of a draw activity.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class DrawActivityInfoMo extends BaseMo implements Serializable {
    public List<ActivityCouponInfoMo> coupons;
}
