/*
 * Sizes an ImageView so that width divided by height stays at ratio, 2.43 by default. When exactly
 * one side has an exact spec, the other side is derived from it and also made exact before the
 * normal ImageView measure runs.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// 等比缩放, 可以指定宽或者高以长宽ratio的比例不变
public class SmartImageView extends ImageView {

    // 宽长的比例，0没有意义
    private float ratio = 2.43F;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A ratio of 0 turns the adjustment off; a new ratio applies at the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec)- getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec)- getPaddingTop() - getPaddingBottom();

        // 宽度需要固定，高度需要等比伸缩，
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY && ratio != 0) {
            // Padding is removed before scaling and added back: an exact width of 486 with no
            // padding gives 486/2.43=200, plus 0.5, truncated to 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(width/ratio+.5f) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        // 高度需要固定，宽度需要等比伸缩
        else if (widthSpecMode != MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY && ratio != 0) {
            // An exact height of 100 gives 100*2.43+0.5=243.5, truncated to 243.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height*ratio+.5f) + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        }
        // When both specs are exact or neither is, they pass through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
