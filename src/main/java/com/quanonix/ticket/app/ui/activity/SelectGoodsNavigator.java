/*
 * Returns SelectGoodsActivity from getTargetClass, which gives the generic ActivityLauncher base,
 * typed on this subclass, its target activity.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the goods choice (SelectGoodsActivity).
 */
public final class SelectGoodsNavigator extends ActivityLauncher<SelectGoodsNavigator> {
    @Override
    protected Class<SelectGoodsActivity> getTargetClass() {
        return SelectGoodsActivity.class;
    }
}
