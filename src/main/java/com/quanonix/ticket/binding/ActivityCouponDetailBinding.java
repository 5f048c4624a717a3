/*
 * Holds the page title and the coupon view model for the coupon detail layout, and leaves both
 * setters abstract so that the implementing binding decides how a new value marks itself dirty and
 * is redrawn.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.CouponViewModel;

/**
 * Binding of R.layout.activity_coupon_detail as its screens use it.
 */
public abstract class ActivityCouponDetailBinding extends ViewDataBinding {

    @Nullable
    protected String mTitle;
    @Nullable
    protected CouponViewModel mViewModel;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected ActivityCouponDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public CouponViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CouponViewModel viewModel);

}
