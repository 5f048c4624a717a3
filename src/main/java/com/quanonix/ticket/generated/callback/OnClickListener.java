/*
 * Turns a platform view click into a call on Listener, passing the sourceId fixed at construction
 * so that one listener can serve several views and tell them apart.
 */
package com.quanonix.ticket.generated.callback;

import android.view.View;


public final class OnClickListener implements android.view.View.OnClickListener {
    final int index;
    final Listener listener;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.index = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.listener._internalCallbackOnClick(this.index, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
