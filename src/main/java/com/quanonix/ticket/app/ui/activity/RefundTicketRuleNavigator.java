/*
 * Supplies RefundTicketRuleActivity as the target class that the ActivityLauncher base requests
 * through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class RefundTicketRuleNavigator extends ActivityLauncher<RefundTicketRuleNavigator> {
    @Override
    protected Class<RefundTicketRuleActivity> getTargetClass() {
        return RefundTicketRuleActivity.class;
    }
}
