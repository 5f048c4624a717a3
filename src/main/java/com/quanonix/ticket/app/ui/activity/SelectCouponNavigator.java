package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the coupon choice of an order (SelectCouponsActivity).
 */
public final class SelectCouponNavigator extends ActivityLauncher<SelectCouponNavigator> {
    @Override
    protected Class<SelectCouponsActivity> getTargetClass() {
        return SelectCouponsActivity.class;
    }
}
