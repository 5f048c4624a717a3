/*
 * Abstract binding for a coupon-selection screen. It exposes the coupons RecyclerView, which the
 * subclass passes in, and holds a CouponSelectViewModel that getViewModel returns; storing it and
 * rebinding are left to the subclass's setViewModel.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.CouponSelectViewModel;

/**
 * Binding of R.layout.activity_select_coupons as its screens use it.
 */
public abstract class SelectCouponsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView couponsRecyclerView;
    @Nullable
    protected CouponSelectViewModel mViewModel;

    /**
     * The subclass supplies the RecyclerView it found in the layout, and localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected SelectCouponsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView couponsRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.couponsRecyclerView = couponsRecyclerView;
    }

    @Nullable
    public CouponSelectViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CouponSelectViewModel viewModel);

}
