/*
 * Gives the listitem_my_coupons layout a binding type of its own, whose behaviour comes unchanged
 * from EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.listitem_my_coupons.
 */
public class ListitemMyCouponsBinding extends EmptyLayoutBinding {

    /**
     * Passes both arguments straight to the superclass.
     */
    public ListitemMyCouponsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
