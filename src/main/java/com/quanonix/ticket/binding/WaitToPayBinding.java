/*
 * Typed holder for the include_wait_to_pay layout that keeps three bindable values (label text,
 * value text and a Boolean show flag). It exposes no views, since the constructor takes none;
 * WaitToPayBindingImpl implements the abstract setters and holds the views itself. The static
 * inflate and bind overloads reach DataBindingUtil or ViewDataBinding.bind keyed by
 * R.layout.include_wait_to_pay and cast the result, with the shorter overloads filling in the
 * default component.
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

public abstract class WaitToPayBinding extends ViewDataBinding {
    @Bindable
    protected String mLabelText;
    @Bindable
    protected String mValueText;
    /**
     * Boxed; the implementation treats null as false and hides the value view.
     */
    @Bindable
    protected Boolean mShowValue;

    /**
     * No view references are passed up, so callers cannot reach the layout's views through this
     * type.
     */
    protected WaitToPayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setLabelText(@Nullable String labelText);
    @Nullable
    public String getLabelText() {
        return mLabelText;
    }
    public abstract void setValueText(@Nullable String valueText);
    @Nullable
    public String getValueText() {
        return mValueText;
    }
    public abstract void setShowValue(@Nullable Boolean showValue);
    @Nullable
    public Boolean getShowValue() {
        return mShowValue;
    }
    /**
     * Delegates with the default binding component; with attachToRoot true the view is added to
     * root.
     */
    @NonNull
    public static WaitToPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WaitToPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WaitToPayBinding) DataBindingUtil.inflate(inflater, R.layout.include_wait_to_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WaitToPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static WaitToPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (WaitToPayBinding) DataBindingUtil.inflate(inflater, R.layout.include_wait_to_pay, null, false, bindingComponent);
    }
    public static WaitToPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from include_wait_to_pay, since the lookup is keyed by that layout id.
     */
    public static WaitToPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (WaitToPayBinding)bind(bindingComponent, view, R.layout.include_wait_to_pay);
    }
}
