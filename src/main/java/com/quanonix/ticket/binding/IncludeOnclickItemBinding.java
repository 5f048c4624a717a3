/*
 * Binding for the clickable item include that adds nothing of its own: construction hands the
 * binding component and root view straight to EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.include_onclick_item.
 */
public class IncludeOnclickItemBinding extends EmptyLayoutBinding {

    public IncludeOnclickItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
