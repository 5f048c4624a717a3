/*
 * Defines the data-binding contract for a date row bound to the recycle_item_show_data layout. It
 * keeps the bindable schedule, click listener, position and skin, reads them through plain
 * getters, and leaves every setter abstract so the concrete binding decides how each change is
 * tracked. Unlike the coupon row it exposes no views as fields. The static factories inflate or
 * bind the layout through DataBindingUtil and cast the result to this type.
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

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.DateSchedulesVo;

public abstract class ShowDataItemBinding extends ViewDataBinding {
    @Bindable
    protected DateSchedulesVo mSchedule;
    @Bindable
    protected OnClickListener mClickListener;
    @Bindable
    protected Integer mPosition;

    @Bindable
    protected Skin mSkin;

    /**
     * The local field count tells the base class how many observed objects the subclass may
     * register; the concrete binding passes 1.
     */
    protected ShowDataItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public DateSchedulesVo getSchedule() {
        return mSchedule;
    }

    public abstract void setSchedule( @Nullable DateSchedulesVo schedule);

    @Nullable
    public OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setClickListener( @Nullable OnClickListener clickListener);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPosition( @Nullable Integer position);

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin( @Nullable Skin skin);

    /**
     * Uses the library's default DataBindingComponent and delegates to the four-argument overload.
     */
    @NonNull
    public static ShowDataItemBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShowDataItemBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil builds the binding registered for
        // recycle_item_show_data.
        return (ShowDataItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_item_show_data, root, attachToRoot, component);
    }

    @NonNull
    public static ShowDataItemBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShowDataItemBinding inflate( @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (ShowDataItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_item_show_data, null, false, component);
    }

    public static ShowDataItemBinding bind( @NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view; the cast only holds if that view was inflated from
     * recycle_item_show_data.
     */
    public static ShowDataItemBinding bind( @NonNull View view, @Nullable DataBindingComponent component) {
        return (ShowDataItemBinding)bind(component, view, R.layout.recycle_item_show_data);
    }
}
