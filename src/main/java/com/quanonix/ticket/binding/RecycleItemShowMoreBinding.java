/*
 * Contributes nothing beyond EmptyLayoutBinding. The only constructor passes the component and
 * root view through unchanged.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.recycle_item_show_more.
 */
public class RecycleItemShowMoreBinding extends EmptyLayoutBinding {

    public RecycleItemShowMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
