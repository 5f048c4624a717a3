package com.quanonix.ticket.generated.callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a list item click to the shared Listener along with the index fixed at construction, so one
 * listener can tell its sources apart.
 */
public final class OnItemClickListener implements AdapterView.OnItemClickListener {
    final int index;
    final Listener listener;

    public OnItemClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.index = sourceId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.listener._internalCallbackOnItemClick(this.index, parent, view, position, id);
    }

    public interface Listener {
        void _internalCallbackOnItemClick(int sourceId, AdapterView callbackArg_0, View callbackArg_1,
                int callbackArg_2, long callbackArg_3);
    }
}
