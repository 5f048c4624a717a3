package com.quanonix.ticket.app.ui.widget.marqueeTextViewEx;

import android.animation.TimeInterpolator;


/**
 * Holds the animation still for a short span after the middle point ratio,
 * then continues shifted back by that span.
 */
public class MiddlePointInterpolator implements TimeInterpolator {
    private float middlePointRatio;

    public MiddlePointInterpolator(float middlePointRatio) {
        // Clamped to [0, 0.5], so the 0.05 hold always fits inside the cycle.
        if (middlePointRatio > 0.5) {
            this.middlePointRatio = 0.5f;
        } else if (middlePointRatio >= 0.0f) {
            this.middlePointRatio = middlePointRatio;
        } else {
            this.middlePointRatio = 0.0f;
        }
    }

    @Override
    public float getInterpolation(float fraction) {
        float ratio = this.middlePointRatio;
        if (fraction >= ratio && fraction <= (double) ratio + 0.05) {
            return this.middlePointRatio;
        }
        // After the hold the output lags by 0.05, so at fraction 1 it reaches only 0.95 of the
        // range.
        return fraction > this.middlePointRatio ? fraction - 0.05f : fraction;
    }
}
