/*
 * Scrolls the text horizontally in an endless loop when its drawn width exceeds the view's width.
 * The animator is rebuilt and started after the first layout pass, on every setText and on attach,
 * and it is cancelled and dropped on detach. Scrolling runs scrollX from minus the view width to
 * the text width, so the text enters at the right edge and leaves past the left, pausing briefly
 * partway through.
 */
package com.quanonix.ticket.app.ui.widget.marqueeTextViewEx;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanonix.ticket.common.util.AppUtils;

public class MarqueeTextViewEx extends TextView {
    private ObjectAnimator objectanimator;
    /**
     * -1 means unknown; once positive it is kept, because initObjectAnimator reads
     * getMeasuredWidth only while this is at most zero.
     */
    private int width = -1;

    public MarqueeTextViewEx(Context context) {
        super(context);
        init();
    }

    public MarqueeTextViewEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextViewEx(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MarqueeTextViewEx.this.initObjectAnimator();
                MarqueeTextViewEx.this.startAnimator();
                // Removing the listener makes this run once, after the first layout gives a
                // measured width.
                MarqueeTextViewEx.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public void setTextViewWidthForAnimator(int width) {
        this.width = width;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // New text changes the measured text width, so the duration and pause point must be
        // recomputed.
        initObjectAnimator();
        startAnimator();
    }

    public void initObjectAnimator() {
        if (this.width <= 0) {
            this.width = getMeasuredWidth();
        }
        if (this.width > 0) {
            // The old animator is cancelled first so that two animators never drive scrollX at
            // once.
            cancelAnimator();
            this.objectanimator = null;
            int textWidth = getTextWidth();
            if (textWidth > 0) {
                int textViewWidth = this.width;
                // Scroll only when the text is wider than the view
                if (textViewWidth > 0 && textWidth > textViewWidth) {
                    this.objectanimator = ObjectAnimator.ofInt(this, "scrollX", new int[]{-textViewWidth, textWidth});
                    this.objectanimator.setDuration(getDuration(textWidth, this.width));
                    this.objectanimator.setInterpolator(new MiddlePointInterpolator(getMiddlePointRatio(textWidth, this.width)));
                    this.objectanimator.setRepeatCount(ValueAnimator.INFINITE);
                    this.objectanimator.setRepeatMode(ValueAnimator.RESTART);
                    return;
                }
            }
            // Text that fits, or empty text, is shown unscrolled.
            setScrollX(0);
        } else {
            cancelAnimator();
            this.objectanimator = null;
        }
    }

    public void startAnimator() {
        ObjectAnimator objectAnimator = this.objectanimator;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    public void cancelAnimator() {
        ObjectAnimator objectAnimator = this.objectanimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    private int getTextWidth() {
        // Null or empty text measures as 0, so no animator is built.
        if (getText() == null || AppUtils.getInstance().isEmpty(getText().toString())) {
            return 0;
        }
        return AppUtils.getInstance().ceilToInt(getPaint().measureText(getText().toString()));
    }

    private long getDuration(int textWidth, int textViewWidth) {
        // For example, 300 px of text in a 200 px view gives 500 / 0.03 / 0.95, about 17544 ms per
        // loop.
        return AppUtils.getInstance().ceilToInt((textWidth + textViewWidth) / 0.03f / 0.95f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initObjectAnimator();
        startAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops animating off-screen; onAttachedToWindow builds and starts a fresh animator.
        cancelAnimator();
        this.objectanimator = null;
    }

    private float getMiddlePointRatio(int textWidth, int textViewWidth) {
        // This is the fraction at which scrollX reaches 0 and the text's start meets the left
        // edge: 200 / (300 + 200) = 0.4, and -200 + 0.4 × 500 = 0.
        return ((float) textViewWidth) / (textWidth + textViewWidth);
    }
}
