/*
 * Adds no views, variables or logic to EmptyLayoutBinding. Its one constructor hands the component
 * and root view straight through.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.recycle_item_goods_title.
 */
public class RecycleItemGoodsTitleBinding extends EmptyLayoutBinding {

    public RecycleItemGoodsTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
