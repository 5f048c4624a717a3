/*
 * Carries one coupon code and whether it can be used.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;

@SmartIntent
public class CouponParams {
    public String couponCode;
    public boolean canUse;
}
