package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.OrderListViewModel;

/**
 * Binds R.layout.activity_my_orders_yun.
 */
public class ActivityMyOrdersYunBinding extends MyOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.orders_list, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
    }

    private long mDirtyFlags = -1L;

    public ActivityMyOrdersYunBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMyOrdersYunBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.ListView) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setItemLayoutId(@Nullable int itemLayoutId) {
        this.mItemLayoutId = itemLayoutId;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OrderListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /** Shows the view model's orders in the list with the item layout, again after each load, and the refresh state. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderListViewModel viewModel = mViewModel;
        AdapterModule adapter = null;
        boolean loading = false;
        if (viewModel != null) {
            updateRegistration(0, viewModel.ordersAdapter);
            updateRegistration(1, viewModel.loading);
            adapter = viewModel.ordersAdapter.get();
            loading = viewModel.loading.get();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            AdapterBindings.setItemLayout(ordersList, mItemLayoutId);
            AdapterBindings.setAdapter(ordersList, adapter);
            refreshLayout.setRefreshing(loading);
        }
    }
}
