/*
 * Gives the ActivityLauncher base, typed on this subclass, AboutActivity as the activity class it
 * targets.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the about page (AboutActivity).
 */
public final class AboutNavigator extends ActivityLauncher<AboutNavigator> {
    @Override
    protected Class<AboutActivity> getTargetClass() {
        return AboutActivity.class;
    }
}
