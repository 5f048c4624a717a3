/*
 * Sets CouponAddActivity as the launch target and adds nothing else.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for adding a coupon (CouponAddActivity).
 */
public final class CouponAddNavigator extends ActivityLauncher<CouponAddNavigator> {
    /**
     * The narrowed return type pins this to CouponAddActivity.
     */
    @Override
    protected Class<CouponAddActivity> getTargetClass() {
        return CouponAddActivity.class;
    }
}
