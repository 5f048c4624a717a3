package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a member card's coupons (CouponListActivity); the card goes in the "memberCard"
 * extra.
 */
public final class CouponListNavigator extends ActivityLauncher<CouponListNavigator> {
    @Override
    protected Class<CouponListActivity> getTargetClass() {
        return CouponListActivity.class;
    }
}
