/*
 * Supplies NewMainActivity as the target class the ActivityLauncher base requests through
 * getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class NewMainNavigator extends ActivityLauncher<NewMainNavigator> {
    @Override
    protected Class<NewMainActivity> getTargetClass() {
        return NewMainActivity.class;
    }
}
