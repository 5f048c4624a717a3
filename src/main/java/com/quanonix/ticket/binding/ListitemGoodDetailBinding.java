/*
 * Gives the listitem_good_detail layout a binding type of its own, whose behaviour comes unchanged
 * from EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.listitem_good_detail.
 */
public class ListitemGoodDetailBinding extends EmptyLayoutBinding {

    /**
     * Passes both arguments straight to the superclass.
     */
    public ListitemGoodDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
