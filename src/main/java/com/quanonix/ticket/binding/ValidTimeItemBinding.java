/*
 * Abstract binding for the list_item_select_level_valid_time layout, holding an ItemPriceModel, a
 * click listener and a row position. Concrete subclasses implement the three setters and decide
 * which of them trigger view updates. The static inflate overloads inflate the layout through
 * DataBindingUtil, and the bind overloads attach to an existing view. The overloads without a
 * component use the default component.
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
import com.quanonix.ticket.app.presenter.vModel.ItemPriceModel;

public abstract class  ValidTimeItemBinding extends ViewDataBinding {
    /**
     * The three bindable fields are written by subclass setters and returned unchanged by the
     * getters.
     */
    @Bindable
    protected ItemPriceModel validTimeVo;
    @Bindable
    protected OnClickListener clickListener;
    @Bindable
    protected Integer position;
    /**
     * The local field count is how many observed objects the subclass registers.
     */
    protected ValidTimeItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public ItemPriceModel getValidTimeVo() {
        return validTimeVo;
    }
    @Nullable
    public OnClickListener getClickListener() {
        return clickListener;
    }
    @Nullable
    public Integer getPosition() {
        return position;
    }
    public abstract void setValidTimeVo(@Nullable ItemPriceModel ValidTimeVo);
    public abstract void setClickListener(@Nullable OnClickListener ClickListener);
    public abstract void setPosition(@Nullable Integer Position);
    @NonNull
    public static ValidTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ValidTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the layout maps to a binding of another type.
        return (ValidTimeItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_item_select_level_valid_time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ValidTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ValidTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the caller places the root view itself.
        return (ValidTimeItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_item_select_level_valid_time, null, false, bindingComponent);
    }
    public static ValidTimeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ValidTimeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (ValidTimeItemBinding)bind(bindingComponent, view, R.layout.list_item_select_level_valid_time);
    }
}
