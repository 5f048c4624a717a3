/*
 * Declares the order detail screen's view model variable, with a getter for the stored field and
 * an abstract setter through which a subclass binds it.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.OrderDetailViewModel;

/**
 * Binding of R.layout.activity_my_order_detail_yun as its screens use it.
 */
public abstract class OrderDetailYunBinding extends ViewDataBinding {

    @Nullable
    protected OrderDetailViewModel mViewModel;

    protected OrderDetailYunBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

}
