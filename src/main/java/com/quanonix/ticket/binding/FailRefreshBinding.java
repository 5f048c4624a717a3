/*
 * Declares the bound values of the fail-refresh include: two click listeners and three
 * LoadingStateViewModel references held under different names. Each getter returns its protected
 * field as last stored. The abstract setters are where a subclass must store the value and request
 * a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;

/**
 * Binding of R.layout.include_mvvm_faill_refresh as its screens use it.
 */
public abstract class FailRefreshBinding extends ViewDataBinding {

    /**
     * mListener and mRefreshClickListener are separate fields of the same type; setting one leaves
     * the other unchanged.
     */
    @Nullable
    protected android.view.View.OnClickListener mListener;
    @Nullable
    protected LoadingStateViewModel mLoadingState;
    @Nullable
    protected View.OnClickListener mRefreshClickListener;
    /**
     * mLoadingState, mRefreshVm and mViewModel share a type but are independent; each getter reads
     * only its own field.
     */
    @Nullable
    protected com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel mRefreshVm;
    @Nullable
    protected com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel mViewModel;

    /**
     * The subclass passes the local field count, which is the number of observable slots it
     * registers.
     */
    protected FailRefreshBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    public abstract void setListener(@Nullable android.view.View.OnClickListener listener);

    @Nullable
    public LoadingStateViewModel getLoadingState() {
        return mLoadingState;
    }

    public abstract void setLoadingState(@Nullable LoadingStateViewModel loadingState);

    @Nullable
    public View.OnClickListener getRefreshClickListener() {
        return mRefreshClickListener;
    }

    public abstract void setRefreshClickListener(@Nullable View.OnClickListener refreshClickListener);

    @Nullable
    public com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel getRefreshVm() {
        return mRefreshVm;
    }

    public abstract void setRefreshVm(@Nullable com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel refreshVm);

    @Nullable
    public com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel viewModel);

}
