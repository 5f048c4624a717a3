/*
 * Supplies ProblemFeedbackActivity as the target class that the ActivityLauncher base requests
 * through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class ProblemFeedbackNavigator extends ActivityLauncher<ProblemFeedbackNavigator> {
    @Override
    protected Class<ProblemFeedbackActivity> getTargetClass() {
        return ProblemFeedbackActivity.class;
    }
}
