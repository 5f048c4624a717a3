/*
 * Binds the level-privilege card layout, which has no variables, by handing the component and root
 * to EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.listitem_card_level_privilege.
 */
public class ListitemCardLevelPrivilegeBinding extends EmptyLayoutBinding {

    public ListitemCardLevelPrivilegeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
