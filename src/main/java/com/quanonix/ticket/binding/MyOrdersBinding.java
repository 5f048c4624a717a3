/*
 * Declares the two mapped views of the orders screen, a list and a pull-to-refresh layout, plus
 * its item layout id and view model variables. Their binding is left to a subclass through
 * abstract setters.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.OrderListViewModel;

/**
 * Binding of R.layout.activity_my_orders_yun as its screens use it.
 */
public abstract class MyOrdersBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView ordersList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * A primitive int, so it reads 0 until a subclass setter stores a layout id.
     */
    @Nullable
    protected int mItemLayoutId;
    @Nullable
    protected OrderListViewModel mViewModel;

    /**
     * Both views are stored as given and stay fixed for the binding's life.
     */
    protected MyOrdersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ListView ordersList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.ordersList = ordersList;
        this.refreshLayout = refreshLayout;
    }

    @Nullable
    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public abstract void setItemLayoutId(@Nullable int itemLayoutId);

    @Nullable
    public OrderListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable OrderListViewModel viewModel);

}
