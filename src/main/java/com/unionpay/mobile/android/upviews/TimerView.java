/*
 * Runs a one-shot timeout for a text view: start stores the action, clears finished, replaces any
 * earlier Timer and schedules a task built around a TimeoutController for this view. The
 * main-looper handler acts only on message code 3, and only while finished is false: it sets
 * finished, hides the view and runs the stored action. finish sets finished and cancels the timer,
 * so a timeout that comes later is ignored.
 */
package com.unionpay.mobile.android.upviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;

/**
 * A text view that times out once: after the given delay it hides itself and runs the timeout
 * action, unless it was finished before.
 */
public class TimerView extends TextView {
    boolean finished = false;
    Timer timer;
    Runnable onTimeout;
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // finished is set before the action runs, so a second message 3 after a timeout does
            // nothing until start is called again.
            if (msg.what == 3 && !finished) {
                finished = true;
                setVisibility(GONE);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }
    };

    public TimerView(Context context) {
        super(context);
    }

    public void start(long delayMillis, Runnable onTimeout) {
        this.onTimeout = onTimeout;
        finished = false;
        // Cancelling the old Timer keeps a second start from leaving the earlier scheduled task
        // pending beside the new one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new CancelTimerTask(new TimeoutController(this)), delayMillis);
    }

    public void finish() {
        finished = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    static final class TimeoutController {
        final TimerView view;

        TimeoutController(TimerView view) {
            this.view = view;
        }
    }
}
