/*
 * Supplies ProblemCommitSuccessActivity as the target class that the generic ActivityLauncher base
 * requests through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class ProblemCommitSuccessNavigator extends ActivityLauncher<ProblemCommitSuccessNavigator> {
    @Override
    protected Class<ProblemCommitSuccessActivity> getTargetClass() {
        return ProblemCommitSuccessActivity.class;
    }
}
