/*
 * Binding for the cinema info include that adds nothing of its own: construction hands the binding
 * component and root view straight to EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.include_mvvm_cinema_info.
 */
public class IncludeMvvmCinemaInfoBinding extends EmptyLayoutBinding {

    public IncludeMvvmCinemaInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
