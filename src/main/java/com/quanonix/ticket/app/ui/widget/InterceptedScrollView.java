/*
 * Passes each scroll change of a ScrollView, as new and old left and top offsets, to the public
 * changed field when it is set.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that hands each scroll to its changed listener.
 */
public class InterceptedScrollView extends ScrollView {

    public interface ScrollChanged {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ScrollChanged changed;

    public InterceptedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs before the callback. A null field leaves plain ScrollView
        // behaviour.
        super.onScrollChanged(l, t, oldl, oldt);
        if (changed != null) {
            changed.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
