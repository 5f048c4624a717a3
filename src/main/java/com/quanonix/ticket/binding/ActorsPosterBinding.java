/*
 * Base binding type for the recycle_item_actors_poster row. It holds name, position and listener
 * variables with getters and abstract setters. Its static inflate and bind methods create or
 * attach an instance through DataBindingUtil, using the default component when none is given.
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

/**
 * Concrete subclasses supply the views; this constructor only forwards localFieldCount.
 */
public abstract  class ActorsPosterBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mName;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected OnClickListener mListener;

    protected ActorsPosterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount );
    }
        @Nullable
        public String getName() {
            return mName;
        }
        @Nullable
        public Integer getPosition() {
            return mPosition;
        }
        @Nullable
        public OnClickListener getListener() {
            return mListener;
        }
    /**
     * Implementations mark the matching dirty bit and request a rebind, so variables should change
     * through these methods.
     */
    public abstract void setName(@Nullable String Name);
    public abstract void setPosition(@Nullable Integer Position);
    public abstract void setListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener Listener);
        @NonNull
        public static ActorsPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static ActorsPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // The cast throws ClassCastException if this layout's binding is of another type.
            return (ActorsPosterBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_actors_poster, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static ActorsPosterBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static ActorsPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // With a null parent and false, the view is returned detached.
            return (ActorsPosterBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_actors_poster, null, false, bindingComponent);
        }
        public static ActorsPosterBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static ActorsPosterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // Reuses an already inflated view of this layout instead of inflating a new one.
            return (ActorsPosterBinding)bind(bindingComponent, view, R.layout.recycle_item_actors_poster);
        }
}
