/*
 * Binds a layout that has nothing to bind; EmptyLayoutBinding's constructor does the view mapping,
 * root tagging and first invalidation.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.discovery_card_intro_2line_item.
 */
public class DiscoveryCardIntro2lineItemBinding extends EmptyLayoutBinding {

    public DiscoveryCardIntro2lineItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
