/*
 * Supplies YunMyOrderDetailActivity as the target class to the ActivityLauncher base, which is
 * typed with this launcher's own class.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for an order's detail (YunMyOrderDetailActivity).
 */
public final class MyOrderDetailNavigator extends ActivityLauncher<MyOrderDetailNavigator> {
    @Override
    protected Class<YunMyOrderDetailActivity> getTargetClass() {
        return YunMyOrderDetailActivity.class;
    }
}
