/* com.quanonix.mvvm.adapter.listener.OnClickListener, of the app's MVVM library (written from its users): a click on the list item at a position, as the item bindings and view models use it. */
package com.quanonix.mvvm.adapter.listener;

public interface OnClickListener {
    void onClick(int position);
}
