/*
 * Supplies MineCouponsActivity as the target class to the ActivityLauncher base, which is typed
 * with this launcher's own class.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the user's coupons (MineCouponsActivity).
 */
public final class MyCouponNavigator extends ActivityLauncher<MyCouponNavigator> {
    @Override
    protected Class<MineCouponsActivity> getTargetClass() {
        return MineCouponsActivity.class;
    }
}
