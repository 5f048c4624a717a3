/*
 * Supplies PagerImageActivity as the target class the ActivityLauncher base requests through
 * getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class PagerImageNavigator extends ActivityLauncher<PagerImageNavigator> {
    @Override
    protected Class<PagerImageActivity> getTargetClass() {
        return PagerImageActivity.class;
    }
}
