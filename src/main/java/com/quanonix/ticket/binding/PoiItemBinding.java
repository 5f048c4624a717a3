/*
 * Abstract binding for the list_item_poi layout, holding the PoiItemVo that a concrete subclass
 * binds to its views. The inflate overloads create the views through DataBindingUtil, and bind
 * attaches to an existing view. The overloads without a component use the default component.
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
import com.quanonix.ticket.app.presenter.vModel.PoiItemVo;

public abstract class  PoiItemBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass setter and read during its binding pass.
     */
    @Bindable
    protected PoiItemVo poiVo;
    /**
     * The local field count is how many observed objects the subclass registers; GiftItemBinding
     * passes zero.
     */
    protected PoiItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public PoiItemVo getPoiVo() {
        return poiVo;
    }
    public abstract void setPoiVo(@Nullable PoiItemVo PoiVo);
    @NonNull
    public static PoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the layout maps to a binding of another type.
        return (PoiItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_item_poi, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PoiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller decides where the row goes.
        return (PoiItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_item_poi, null, false, bindingComponent);
    }
    public static PoiItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PoiItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated list_item_poi view rather than creating one.
        return (PoiItemBinding)bind(bindingComponent, view, R.layout.list_item_poi);
    }
}
