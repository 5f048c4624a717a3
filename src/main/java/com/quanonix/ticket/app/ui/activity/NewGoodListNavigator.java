/*
 * Supplies NewGoodListActivity as the target class the ActivityLauncher base requests through
 * getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class NewGoodListNavigator extends ActivityLauncher<NewGoodListNavigator> {
    @Override
    protected Class<NewGoodListActivity> getTargetClass() {
        return NewGoodListActivity.class;
    }
}
