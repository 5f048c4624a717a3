package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    // 需要设置的子view
    private View child;

    public ScrollChildSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true if the child is currently scrolled up. If it is, the a touch
     * gesture can be translated into a scroll up gesture rather than a drag
     * gesture.
     */
    public boolean canChildScrollUp() {
        // With no child set, or a child that is not VISIBLE, the layout's default check applies.
        if (null == child || child.getVisibility()!=VISIBLE) {
            return super.canChildScrollUp();
        }
        // -1 means upward. While the child can still scroll up, the pull scrolls the child instead
        // of starting a refresh.
        return ViewCompat.canScrollVertically(child, -1);

    }

    /**
     * 告诉刷新控件什么时候可以在子布局向上移动的时候触发刷新时间
     */
    public void setScrollUpChild(View child) {
        // The reference is kept until replaced. Passing null goes back to the default check.
        this.child = child;
    }
}
