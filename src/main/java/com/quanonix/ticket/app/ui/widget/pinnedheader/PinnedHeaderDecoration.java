/*
 * Draws a copy of the current section's title row over the top of a RecyclerView whose adapter is
 * a PinnedHeaderAdapter. onDrawOver walks back from the first visible row to its title, has
 * headerView build and size a view for it, and then shifts that view up while the next title row
 * overlaps it.
 */
package com.quanonix.ticket.app.ui.widget.pinnedheader;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the title of the section at the top of the list over the rows, pushed up by the next
 * title as it arrives. Works with a PinnedHeaderAdapter.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Other adapters give no way to tell title rows apart, and with no children there is no
        // first row to start from.
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter<?> adapter = (PinnedHeaderAdapter<?>) parent.getAdapter();
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        int title = position;
        // Walks back to the nearest title at or above the first visible row. A NO_POSITION (-1)
        // row skips the loop and fails the check below, and so does reaching row 0 when it is not
        // a title.
        while (title > 0 && !adapter.isTitlePosition(title)) {
            title--;
        }
        if (title < 0 || !adapter.isTitlePosition(title)) {
            return;
        }
        View header = headerView(parent, adapter, title);
        int offset = 0;
        // The first title row after the first child sets the push. With a 40 px header and that
        // row's top at 25, offset is min(0, 25 - 40) = -15, so the header draws 15 px higher; a
        // top of 60 leaves it at 0.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && adapter.isTitlePosition(childPosition)) {
                offset = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(0, offset);
        header.draw(canvas);
        canvas.restore();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View headerView(RecyclerView parent, PinnedHeaderAdapter adapter, int position) {
        // A new holder is created and bound on every draw. Its view is measured to the list's
        // exact width and its natural height, then laid out at the origin so that draw() has a
        // size.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View view = holder.itemView;
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
