/*
 * Declares the binding for the listitem_title_content layout. It has two bindable strings,
 * subtitle and title, with getters and abstract setters, plus static factories that inflate that
 * layout or bind an existing view through DataBindingUtil. The factories without a component fall
 * back to DataBindingUtil's default component, and each casts the result to this type.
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

public abstract class ListitemTitleContentBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mSubtitle;    @Bindable
    protected String mTitle;

    protected ListitemTitleContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super( bindingComponent, root, localFieldCount);
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ListitemTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemTitleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The parent is null and attachToRoot is false, so the caller must add the returned row to
        // a parent.
        return (ListitemTitleContentBinding) DataBindingUtil.inflate(inflater, R.layout.listitem_title_content,
                null, false, component);
    }

    @NonNull
    public static ListitemTitleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemTitleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When a root is given, it supplies layout parameters. The row is added to it only if
        // attachToRoot is true.
        return (ListitemTitleContentBinding) DataBindingUtil.inflate(inflater, R.layout.listitem_title_content, root, attachToRoot, component);
    }

    public static ListitemTitleContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListitemTitleContentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from listitem_title_content.
        return (ListitemTitleContentBinding) bind(component, view, R.layout.listitem_title_content);
    }


    /**
     * Implemented in ListitemTitleContentBindingImpl, where each setter stores its string and
     * requests a rebind.
     */
    public abstract void setSubtitle(@Nullable String Subtitle);    public abstract void setTitle(@Nullable String Title);

}
