/*
 * Declares the binding for the listitem_sub_good layout. It has two bindable strings, title and
 * subtitle, with getters and abstract setters, plus static factories that inflate that layout or
 * attach to an existing view through DataBindingUtil. The overloads without a component use
 * DataBindingUtil's default component. Every factory casts the library's result to this type.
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

public abstract class ListitemSubGoodBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mTitle;    @Bindable
    protected String mSubtitle;

    protected ListitemSubGoodBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super( bindingComponent, root, localFieldCount);
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @NonNull
    public static ListitemSubGoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemSubGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The parent is null and attachToRoot is false, so the new row is detached and the caller
        // must add it to a parent.
        return (ListitemSubGoodBinding) DataBindingUtil.inflate(inflater, R.layout.listitem_sub_good,
                null, false, component);
    }

    @NonNull
    public static ListitemSubGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemSubGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When a root is given, it supplies layout parameters. The row is added to it only if
        // attachToRoot is true.
        return (ListitemSubGoodBinding) DataBindingUtil.inflate(inflater, R.layout.listitem_sub_good, root, attachToRoot, component);
    }

    public static ListitemSubGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListitemSubGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from listitem_sub_good.
        return (ListitemSubGoodBinding) bind(component, view, R.layout.listitem_sub_good);
    }


    /**
     * Implemented in ListitemSubGoodBindingImpl, where each setter stores its value and requests a
     * rebind.
     */
    public abstract void setTitle(@Nullable String Title);    public abstract void setSubtitle(@Nullable String Subtitle);

}
