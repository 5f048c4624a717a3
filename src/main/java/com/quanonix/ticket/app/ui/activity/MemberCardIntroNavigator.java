/*
 * Supplies MemberCardIntroActivity as the target; all other behaviour comes from ActivityLauncher
 * by inheritance.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a member card's introduction (MemberCardIntroActivity).
 */
public final class MemberCardIntroNavigator extends ActivityLauncher<MemberCardIntroNavigator> {
    /**
     * The narrowed return type pins MemberCardIntroActivity.
     */
    @Override
    protected Class<MemberCardIntroActivity> getTargetClass() {
        return MemberCardIntroActivity.class;
    }
}
