/*
 * A horizontal progress bar with a maximum of 100 that tells its notifier when a load starts and
 * when it reaches that maximum. updateProgress tracks the state with inProgress, so each load
 * reports one begin and one end.
 */
package com.norrerel.watlas.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The load progress line of an H5 page; tells its notifier when a load begins and when it reaches
 * the end.
 */
public class H5Progress extends ProgressBar {
    public interface ProgressNotifier {
        void onProgressBegin();

        void onProgressEnd();
    }

    private ProgressNotifier notifier;
    private boolean inProgress;

    public H5Progress(Context context) {
        this(context, null);
    }

    public H5Progress(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute makes it draw a bar rather than a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setNotifier(ProgressNotifier notifier) {
        this.notifier = notifier;
    }

    public void updateProgress(int progress) {
        // A load starts only on a value strictly between 0 and the maximum: 0 starts nothing, and
        // a jump straight from idle to 100 reports neither begin nor end.
        if (!inProgress && progress > 0 && progress < getMax()) {
            inProgress = true;
            if (notifier != null) {
                notifier.onProgressBegin();
            }
        }
        setProgress(progress);
        // Checked after setProgress, so the bar already shows full when onProgressEnd runs.
        if (inProgress && progress >= getMax()) {
            inProgress = false;
            if (notifier != null) {
                notifier.onProgressEnd();
            }
        }
    }

    public void hideAndResetProgress() {
        // Clears the state without calling onProgressEnd, so a load cut short this way reports no
        // end.
        inProgress = false;
        setProgress(0);
        setVisibility(GONE);
    }
}
