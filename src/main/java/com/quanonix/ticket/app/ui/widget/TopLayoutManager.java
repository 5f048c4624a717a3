/*
 * Overrides smooth scrolling of a LinearLayoutManager so the target item ends aligned with the
 * list's start edge, in either orientation.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout whose smooth scroll brings the target item to the top of the list, not just into
 * view.
 */
public class TopLayoutManager extends LinearLayoutManager {

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the item's start edge with the list's, rather than stopping
                // at whichever edge brings it into view.
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The target is set before starting. startSmoothScroll stops any smooth scroll already
        // running.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
