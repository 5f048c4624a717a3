/*
 * Abstract binding for the general_simple_item_mvvm layout: it exposes the title text view and the
 * divider view and holds a bindable SimpleParamVo item and an Integer position. Its static
 * factories either inflate that layout or bind an existing view to it. They use the default
 * DataBindingComponent unless one is passed, and each casts the result back to this type. The
 * setters are abstract; the subclass stores the values and schedules any rebind.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.SimpleParamVo;

public abstract class GeneralSimpleItemBinding extends ViewDataBinding {
    @Bindable
    protected Integer position;
    @NonNull
    public final TextView titleView;
    /**
     * Source for the title, subtitle and divider visibility; set it through setItem so that the
     * change is flagged for a rebind.
     */
    @Bindable
    protected SimpleParamVo item;
    @NonNull
    public final View dividerView;

    protected GeneralSimpleItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , TextView titleView
            , View dividerView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.titleView = titleView;
        this.dividerView = dividerView;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setItem(@Nullable SimpleParamVo item);

    @Nullable
    public SimpleParamVo getItem() {
        return item;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    @NonNull
    public static GeneralSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root_, boolean attachToRoot) {
        return inflateWithGroup(inflater, root_, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralSimpleItemBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root_, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GeneralSimpleItemBinding)DataBindingUtil.inflate(inflater, R.layout.general_simple_item_mvvm, root_, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GeneralSimpleItemBinding inflateSimple(@NonNull LayoutInflater inflater) {
        return inflateSimpleWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralSimpleItemBinding inflateSimpleWithComponent(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so no layout params are applied and the view is returned unattached.
        return (GeneralSimpleItemBinding)DataBindingUtil.inflate(inflater, R.layout.general_simple_item_mvvm, null, false, bindingComponent);
    }

    public static GeneralSimpleItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static GeneralSimpleItemBinding bindWithComponent(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on view being the root of general_simple_item_mvvm, the layout id that
        // the lookup uses.
        return (GeneralSimpleItemBinding)bind(bindingComponent, view, R.layout.general_simple_item_mvvm);
    }
}
