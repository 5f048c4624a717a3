/*
 * Gives the listitem_mine_card_level layout a binding type of its own, whose behaviour comes
 * unchanged from EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.listitem_mine_card_level.
 */
public class ListitemMineCardLevelBinding extends EmptyLayoutBinding {

    /**
     * Passes both arguments straight to the superclass.
     */
    public ListitemMineCardLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
