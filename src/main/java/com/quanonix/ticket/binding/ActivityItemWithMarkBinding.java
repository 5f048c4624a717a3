/*
 * Base binding type for the recycle_item_activity_verticle row. It holds the vo, listener and
 * position variables and exposes them through getters, while leaving the setters abstract for a
 * subclass that maps the views. Its static inflate and bind methods obtain an instance through
 * DataBindingUtil and cast it to this type, using the default binding component when the caller
 * gives none.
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

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;

/**
 * The constructor only forwards localFieldCount, the number of observable slots the concrete
 * binding reserves.
 */
public abstract  class ActivityItemWithMarkBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ActivitySimpleVo mVo;
    @Bindable
    protected OnClickListener mListener;
    @Bindable
    protected Integer mPosition;

    protected ActivityItemWithMarkBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount );
    }
        @Nullable
        public ActivitySimpleVo getVo() {
            return mVo;
        }
        @Nullable
        public OnClickListener getListener() {
            return mListener;
        }
        @Nullable
        public Integer getPosition() {
            return mPosition;
        }
    /**
     * Implementations store the value, mark it dirty and request a rebind, so callers should set
     * variables through these methods rather than the fields.
     */
    public abstract void setVo(@Nullable ActivitySimpleVo Vo);
    public abstract void setListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener Listener);
    public abstract void setPosition(@Nullable Integer Position);
        @NonNull
        public static ActivityItemWithMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Falls back to DataBindingUtil's default component when the caller supplies none.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static ActivityItemWithMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // The cast throws ClassCastException if the binding made for this layout is not an
            // ActivityItemWithMarkBinding.
            return (ActivityItemWithMarkBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_activity_verticle, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static ActivityItemWithMarkBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static ActivityItemWithMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Passing a null parent and false leaves the inflated view detached; the caller must
            // add it to a parent.
            return (ActivityItemWithMarkBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_activity_verticle, null, false, bindingComponent);
        }
        public static ActivityItemWithMarkBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static ActivityItemWithMarkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // Binds an already inflated view of this layout instead of inflating a new one.
            return (ActivityItemWithMarkBinding)bind(bindingComponent, view, R.layout.recycle_item_activity_verticle);
        }
}
