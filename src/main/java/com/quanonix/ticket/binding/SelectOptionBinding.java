/*
 * Abstract binding for an option-selection screen driven by a CinemaSelectViewModel plus an int
 * item-layout variable, with no views of its own exposed.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaSelectViewModel;

/**
 * Binding of R.layout.activity_select_option_mvvm as its screens use it.
 */
public abstract class SelectOptionBinding extends ViewDataBinding {

    /**
     * A primitive int, so getItemLayout returns 0 until a subclass setter stores a value.
     */
    @Nullable
    protected int mItemLayout;
    @Nullable
    protected CinemaSelectViewModel mViewModel;

    protected SelectOptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public CinemaSelectViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CinemaSelectViewModel viewModel);

}
