/*
 * Counts down whole seconds by posting a Runnable to itself every second. Each tick redraws the
 * hint followed by mm:ss, with the time colored if a color was set. At zero it shows 00:00, calls
 * the listener once and posts nothing more. Set the hint, color and listener before startTimer,
 * because the first tick draws at once.
 */
package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a hint and the time left (mm:ss), counting down once a second, and tells its listener
 * when the time is up.
 */
public class TimerTextView extends TextView {
    public interface OnTimeoutListener {
        void onTimeout();
    }

    private String hint = "";
    private Integer timeColor;
    private long secondsLeft;
    private OnTimeoutListener timeoutListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                secondsLeft = 0;
                show();
                if (timeoutListener != null) {
                    timeoutListener.onTimeout();
                }
            } else {
                show();
                postDelayed(this, 1000);
            }
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimerHint(int resId) {
        hint = getContext().getString(resId);
    }

    public void setTimeColor(int color) {
        timeColor = color;
    }

    public void setOnTimeoutListener(OnTimeoutListener listener) {
        timeoutListener = listener;
    }

    /**
     * Starts counting down from the given milliseconds (an order's expireIn, as the pay dialog's
     * count-down takes it); a running countdown is replaced.
     */
    public void startTimer(long millis) {
        stopTimer();
        // One extra second is added because the tick run below subtracts one immediately: 90500 ms
        // gives 91, then 90, shown as 01:30. Anything under 1000 ms reaches 0 here, so the timeout
        // fires inside startTimer.
        secondsLeft = millis / 1000 + 1;
        tick.run();
    }

    public void stopTimer() {
        removeCallbacks(tick);
    }

    private void show() {
        // Minutes are not wrapped into hours, so 3725 seconds shows 62:05.
        String time = String.format(Locale.US, "%02d:%02d", secondsLeft / 60, secondsLeft % 60);
        SpannableString text = new SpannableString(hint + " " + time);
        if (timeColor != null) {
            text.setSpan(new ForegroundColorSpan(timeColor), text.length() - time.length(), text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending tick stops it from running against a detached view.
        stopTimer();
        super.onDetachedFromWindow();
    }
}
