/*
 * Declares the binding for the listitem_normal row layout. It holds the check icon and title views
 * and stores the row's item, position and click listener as bindable values. It also offers static
 * factories that inflate or bind that layout. The setters are abstract, so storing a value and
 * refreshing the views is left to the subclass, and the getters only return what the last setter
 * stored. Each inflate and bind overload that takes no component falls back to DataBindingUtil's
 * default component.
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

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class NormalItemBinding extends ViewDataBinding {
    @NonNull
    public final IconfontTextView checkIcon;
    @NonNull
    public final TextView titleText;
    /**
     * The three bindable values are read by the subclass when it rebinds or when the row is
     * clicked, and each may be null.
     */
    @Bindable
    protected com.quanonix.ticket.app.presenter.vModel.CinemaItemVo item;
    @Bindable
    protected Integer position;
    @Bindable
    protected OnClickListener clickListener;

    /**
     * Receives the views the subclass has already located; _localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected NormalItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , IconfontTextView checkIcon
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.titleText = titleText;
    }

    @Nullable
    public com.quanonix.ticket.app.presenter.vModel.CinemaItemVo getItem() {
        return item;
    }

    public abstract void setItem(@Nullable com.quanonix.ticket.app.presenter.vModel.CinemaItemVo item);

    @Nullable
    public Integer getPosition() {
        return position;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    /**
     * With attachToRoot false, root only supplies layout params and the row is not added to it,
     * which suits adapters that attach rows themselves.
     */
    @NonNull
    public static NormalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NormalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on listitem_normal mapping to this binding type.
        return (NormalItemBinding) DataBindingUtil.inflateInternal(inflater, R.layout.listitem_normal, root, attachToRoot, component);
    }

    @NonNull
    public static NormalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NormalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null root with false gives a view that has no parent and no layout params from a
        // container.
        return (NormalItemBinding) DataBindingUtil.inflateInternal(inflater, R.layout.listitem_normal, null, false, component);
    }

    public static NormalItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a listitem_normal view that is already inflated instead of inflating a new one.
     */
    public static NormalItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (NormalItemBinding) bind(component, view, R.layout.listitem_normal);
    }
}
