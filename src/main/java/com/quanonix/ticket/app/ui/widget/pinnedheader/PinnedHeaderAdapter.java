package com.quanonix.ticket.app.ui.widget.pinnedheader;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose title rows stay pinned at the top of the list while their section scrolls.
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Whether the item at the position is a section title. */
    public abstract boolean isTitlePosition(int position);
}
