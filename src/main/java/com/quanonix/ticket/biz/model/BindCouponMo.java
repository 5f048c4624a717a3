/*
 * Holds two flags for a coupon binding: whether the bind succeeded and whether the coupon can be
 * used.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class BindCouponMo extends BaseMo implements Serializable {
    public boolean bindSuccess;
    public boolean canUse;
}
