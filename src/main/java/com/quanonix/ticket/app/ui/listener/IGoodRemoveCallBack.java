package com.quanonix.ticket.app.ui.listener;

import com.quanonix.ticket.app.ui.adapter.GoodSummaryAdapter;

/**
 * Removes one line from the summary of the goods chosen.
 */
public interface IGoodRemoveCallBack {

    void remove(GoodSummaryAdapter.GoodSummaryItem item);
}
