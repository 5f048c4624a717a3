/*
 * Fires through the owning view's timer, posting message 3 to that view's handler unless the view
 * is finished, and then stopping the timer.
 */
package com.unionpay.mobile.android.upviews;


import java.util.TimerTask;

final class CancelTimerTask extends TimerTask {
    final TimerView.TimeoutController controller;

    CancelTimerTask(TimerView.TimeoutController timeoutController) {
        this.controller = timeoutController;
    }

    @Override
    public final void run() {
        // notify the handler unless already finished, then stop the timer
        if (!this.controller.view.finished) {
            this.controller.view.handler.sendEmptyMessage(3);
        }
        // Cancel and purge run even when finished is already set, so the timer is stopped in both
        // cases.
        this.controller.view.timer.cancel();
        this.controller.view.timer.purge();
    }
}
