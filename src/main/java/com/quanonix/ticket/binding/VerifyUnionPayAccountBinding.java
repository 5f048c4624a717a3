/*
 * Declares the binding type for the verify_union_pay_account layout, which exposes no views and
 * carries two bindable values, a view model and a skin, whose setters a subclass supplies. The
 * static inflate and bind methods all load or bind that layout through DataBindingUtil and cast
 * the result, using the default component when none is passed.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.UnionPayVerifyViewModel;

/**
 * Binding for the layout verifying a union pay account.
 * 验证银联账户的布局的绑定层。
 */
public abstract class VerifyUnionPayAccountBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected UnionPayVerifyViewModel viewModel;
    /**
     * getSkin returns whatever the last setSkin stored.
     */
    @Bindable
    protected Skin skin;

    /**
     * No view references are passed, only the root and the count of observed fields.
     */
    protected VerifyUnionPayAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    //getters and setters
    public abstract void setViewModel(@Nullable UnionPayVerifyViewModel viewModel);
    /**
     * Returns the stored view model; reading it does not trigger a bind.
     */
    @Nullable
    public UnionPayVerifyViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setSkin(@Nullable Skin skin);
    @Nullable
    public Skin getSkin() {
        return skin;
    }

    @NonNull
    public static VerifyUnionPayAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerifyUnionPayAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VerifyUnionPayAccountBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.verify_union_pay_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VerifyUnionPayAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent, so the view is inflated detached.
     */
    @NonNull
    public static VerifyUnionPayAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (VerifyUnionPayAccountBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.verify_union_pay_account, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from verify_union_pay_account, using the default component.
     */
    public static VerifyUnionPayAccountBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VerifyUnionPayAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (VerifyUnionPayAccountBinding)bind(bindingComponent, view, R.layout.verify_union_pay_account);
    }
}
