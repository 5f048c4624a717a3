/*
 * Paints a one-pixel line in the line colour along the bottom of a LinearLayout while the flag is
 * set. Changing the flag triggers a redraw.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quanonix.ticket.R;

/**
 * A row that draws a one-pixel divider along its bottom edge when asked to.
 */
public class DividerLinearLayout extends LinearLayout {

    private final Paint paint = new Paint();
    private boolean dividerBottom;

    public DividerLinearLayout(Context context) {
        this(context, null);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.line_color));
        // A ViewGroup skips onDraw by default, so without this the divider would never be painted.
        setWillNotDraw(false);
    }

    public void setDividerBottom(boolean dividerBottom) {
        this.dividerBottom = dividerBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerBottom) {
            // Fills the last pixel row, from height-1 to height, across the full width.
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), paint);
        }
    }
}
