/*
 * Declares the binding type for the include_button_recharge_amount layout, carrying a
 * MemberCardRechargeViewModel and an Integer amount as bindable variables. It exposes no view
 * fields, only the variables, their getters and abstract setters for a concrete subclass to
 * implement. The static inflate and bind overloads resolve the layout through DataBindingUtil,
 * using the default binding component when none is given.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public abstract class RechargeAmountButtonBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.quanonix.ticket.app.presenter.viewhelper.MemberCardRechargeViewModel viewModel;
    @Bindable
    protected Integer amount;

    /**
     * Only the root and the slot count reach the base class; no child views are kept as fields.
     */
    protected RechargeAmountButtonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.quanonix.ticket.app.presenter.viewhelper.MemberCardRechargeViewModel viewModel);
    @Nullable
    public com.quanonix.ticket.app.presenter.viewhelper.MemberCardRechargeViewModel getViewModel() {
        return viewModel;
    }
    /**
     * amount is boxed, so null is a possible value distinct from zero.
     */
    public abstract void setAmount(@Nullable Integer amount);
    @Nullable
    public Integer getAmount() {
        return amount;
    }

    @NonNull
    public static RechargeAmountButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RechargeAmountButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RechargeAmountButtonBinding)DataBindingUtil.inflate(inflater, R.layout.include_button_recharge_amount, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RechargeAmountButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes no parent and never attaches, so the root gets no layout parameters from a container
     * and the caller must add it.
     */
    @NonNull
    public static RechargeAmountButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RechargeAmountButtonBinding)DataBindingUtil.inflate(inflater, R.layout.include_button_recharge_amount, null, false, bindingComponent);
    }
    public static RechargeAmountButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of include_button_recharge_amount, because the cast assumes a
     * binding for that layout.
     */
    public static RechargeAmountButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RechargeAmountButtonBinding)bind(bindingComponent, view, R.layout.include_button_recharge_amount);
    }
}
