/*
 * Draws a 1dp rectangular border over the normal EditText drawing. The border starts light gray,
 * and setBorderColor swaps the color and forces a redraw.
 */
package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A password or code field drawn with a border whose color the pay dialog changes on errors.
 */
public class PasswordInputView extends EditText {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context) {
        // Passes null attributes so that the paint setup in the two-argument constructor runs for
        // this constructor too.
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFCCCCCC);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by half the stroke so the stroke's outer half isn't cut off at
        // the view edges. Adding the horizontal scroll offset keeps the border fixed on the view
        // while the text scrolls.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(getScrollX() + half, half, getScrollX() + getWidth() - half, getHeight() - half, borderPaint);
    }
}
