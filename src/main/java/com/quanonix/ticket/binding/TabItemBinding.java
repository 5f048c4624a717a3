/*
 * Declares the binding type for the tab_item layout, exposing the icon ImageView and one bindable
 * item whose setter a subclass supplies. The static inflate and bind methods all call
 * DataBindingUtil with that layout id, using the default component when none is given.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.contract.TabItemContract;

public abstract class TabItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    // variables
    @Bindable
    protected TabItemContract.View item;

    /**
     * Views are located by the subclass before this is called; localFieldCount tells
     * ViewDataBinding how many observed objects the subclass tracks.
     */
    protected TabItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    //getters and setters
    public abstract void setItem(@Nullable TabItemContract.View item);
    /**
     * Returns the stored item without touching the views.
     */
    @Nullable
    public TabItemContract.View getItem() {
        return item;
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TabItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.tab_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and leaves the view detached.
     */
    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (TabItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.tab_item, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from tab_item, using the default component.
     */
    public static TabItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TabItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TabItemBinding)bind(bindingComponent, view, R.layout.tab_item);
    }
}
