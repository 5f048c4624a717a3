/*
 * Returns SelectPrivilegeActivity from getTargetClass, which gives the generic ActivityLauncher
 * base, typed on this subclass, its target activity class.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the privilege choice (SelectPrivilegeActivity).
 */
public final class SelectPrivilegeNavigator extends ActivityLauncher<SelectPrivilegeNavigator> {
    @Override
    protected Class<SelectPrivilegeActivity> getTargetClass() {
        return SelectPrivilegeActivity.class;
    }
}
