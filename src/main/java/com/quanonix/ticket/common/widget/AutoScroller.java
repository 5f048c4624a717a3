package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * The pager's scroller for automatic turns: every page change takes the same, slower time.
 */
public class AutoScroller extends Scroller {
    private static final int DURATION = 800;

    public AutoScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
