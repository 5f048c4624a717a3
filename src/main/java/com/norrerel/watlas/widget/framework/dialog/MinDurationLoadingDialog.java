/*
 * Loading dialog that stays on screen for at least 500 ms. show records the show time and drops
 * any pending delayed dismiss. dismiss either closes at once or posts the close for the remaining
 * time through a Handler created in onCreate.
 */
package com.norrerel.watlas.widget.framework.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;


public class MinDurationLoadingDialog extends LoadingDialog {

    public MinDurationLoadingDialog(Context context) {
        super(context);
    }

    public MinDurationLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    private final long minDuration = 500;

    private Handler handler;

    /**
     * A value of -1 marks a dismiss that is already scheduled, so further dismiss calls are
     * ignored until the next show resets it.
     */
    private long showTimeMillis = 0;

    @Override
    public void show() {
        showTimeMillis = SystemClock.elapsedRealtime();

        // Clearing pending callbacks stops a dismiss scheduled for an earlier showing from closing
        // this one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, so the delayed branch of dismiss depends on onCreate having run.
        handler = new Handler();
    }

    @Override
    public void dismiss() {
        if (showTimeMillis < 0) {
            return;
        }

        long d = SystemClock.elapsedRealtime() - showTimeMillis;
        // For example, a dismiss 200 ms after show posts the real dismiss for 300 ms later; a
        // finishing owner activity dismisses at once.
        if (d > minDuration || (getOwnerActivity() != null && getOwnerActivity().isFinishing())) {
            super.dismiss();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getOwnerActivity();
                    // If the activity started finishing while the close was pending, the delayed
                    // dismiss is skipped.
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    MinDurationLoadingDialog.super.dismiss();
                }
            }, minDuration - d);
            showTimeMillis = -1;
        }
    }
}
