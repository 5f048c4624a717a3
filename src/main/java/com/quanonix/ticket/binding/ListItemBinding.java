/*
 * Abstract binding for the list_item layout, holding a DialogOption and a position that a concrete
 * subclass turns into view updates through its setters. The static inflate and bind overloads
 * create or attach the binding for that layout. The overloads without a component use the default
 * component.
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
import com.quanonix.ticket.common.widget.dialog.DialogOption;

public abstract class  ListItemBinding extends ViewDataBinding {
    /**
     * Written by the subclass setters and read by their binding pass; the fields are protected so
     * the subclass can assign them directly.
     */
    @Bindable
    protected DialogOption dialogItem;
    @Bindable
    protected Integer position;
    /**
     * The local field count tells the base class how many observed objects the subclass registers.
     */
    protected ListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public DialogOption getDialogItem() {
        return dialogItem;
    }
    @Nullable
    public Integer getPosition() {
        return position;
    }
    public abstract void setDialogItem(@Nullable DialogOption DialogItem);
    public abstract void setPosition(@Nullable Integer PropertySrc1);
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only if the layout maps to a ListItemBinding subclass; otherwise it
        // throws ClassCastException.
        return (ListItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller adds the root view
        // itself.
        return (ListItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_item, null, false, bindingComponent);
    }
    public static ListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to an already inflated view of this layout instead of inflating a new one.
        return (ListItemBinding)bind(bindingComponent, view, R.layout.list_item);
    }
}
