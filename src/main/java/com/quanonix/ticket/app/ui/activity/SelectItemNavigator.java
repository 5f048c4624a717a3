/*
 * Returns SelectItemActivity from getTargetClass, which gives the generic ActivityLauncher base,
 * typed on this subclass, its target activity.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for an item choice (SelectItemActivity).
 */
public final class SelectItemNavigator extends ActivityLauncher<SelectItemNavigator> {
    @Override
    protected Class<SelectItemActivity> getTargetClass() {
        return SelectItemActivity.class;
    }
}
