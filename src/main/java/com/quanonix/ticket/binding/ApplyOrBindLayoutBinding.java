/*
 * Declares the binding type for the include_apply_or_bind_layout layout. It holds the title view,
 * the subtitle view and the root LinearLayout, plus title, subtitle and click-handler variables
 * with getters. The setters are abstract, so a concrete subclass decides how a new value is
 * recorded and applied to the views. Every static inflate and bind overload ends in
 * DataBindingUtil, using the default binding component when none is passed.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public abstract class ApplyOrBindLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final LinearLayout rootLayout;
    // variables
    @Bindable
    protected String subtitle;
    @Bindable
    protected String title;
    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * _localFieldCount is the number of observable slots the subclass will use. The views arrive
     * already located by the subclass.
     */
    protected ApplyOrBindLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }
    public abstract void setSubtitle(@Nullable String subtitle);
    @Nullable
    public String getSubtitle() {
        return subtitle;
    }
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return title;
    }
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);
    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    @NonNull
    public static ApplyOrBindLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApplyOrBindLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ApplyOrBindLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.include_apply_or_bind_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ApplyOrBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, so the caller must add the root view to a
     * container.
     */
    @NonNull
    public static ApplyOrBindLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ApplyOrBindLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.include_apply_or_bind_layout, null, false, bindingComponent);
    }
    public static ApplyOrBindLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view passed must be the root of include_apply_or_bind_layout, since the cast assumes a
     * binding for that layout.
     */
    public static ApplyOrBindLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ApplyOrBindLayoutBinding)bind(bindingComponent, view, R.layout.include_apply_or_bind_layout);
    }
}
