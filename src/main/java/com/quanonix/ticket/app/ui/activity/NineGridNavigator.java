/*
 * Supplies NineGirdActivity as the target class the ActivityLauncher base requests through
 * getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class NineGridNavigator extends ActivityLauncher<NineGridNavigator> {
    @Override
    protected Class<NineGirdActivity> getTargetClass() {
        return NineGirdActivity.class;
    }
}
