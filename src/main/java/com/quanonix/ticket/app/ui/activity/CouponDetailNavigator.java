/*
 * Only overrides getTargetClass, returning CouponDetailActivity; all else comes from
 * ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a coupon's detail (CouponDetailActivity).
 */
public final class CouponDetailNavigator extends ActivityLauncher<CouponDetailNavigator> {
    /**
     * Narrowed return type: only CouponDetailActivity.class compiles here.
     */
    @Override
    protected Class<CouponDetailActivity> getTargetClass() {
        return CouponDetailActivity.class;
    }
}
