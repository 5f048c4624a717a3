/*
 * Supplies NewMainActivity as the target class for the generic ActivityLauncher, binding this
 * launcher to that activity.
 */
package com.quanonix.ticket.app.base;

import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class MainActivityTarget extends ActivityLauncher<MainActivityTarget> {

    @Override
    protected Class<NewMainActivity> getTargetClass() {
        return NewMainActivity.class;
    }
}
