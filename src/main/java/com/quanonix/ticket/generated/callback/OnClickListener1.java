/*
 * Forwards the adapter library's position-based click to Listener, tagging each call with the
 * sourceId fixed at construction so that one listener can tell several sources apart.
 */
package com.quanonix.ticket.generated.callback;


public final class OnClickListener1 implements com.quanonix.mvvm.adapter.listener.OnClickListener {
    final int index;
    final Listener listener;

    public OnClickListener1(Listener listener, int sourceId) {
        this.listener = listener;
        this.index = sourceId;
    }

    @Override
    public void onClick(int position) {
        this.listener._internalCallbackOnClick1(this.index, position);
    }

    public interface Listener {
        void _internalCallbackOnClick1(int sourceId, int position);
    }
}
