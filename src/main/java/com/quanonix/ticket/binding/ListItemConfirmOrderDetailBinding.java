/*
 * Declares the binding for the confirm-order detail list item: it holds the bindable view model
 * and position, leaves their setters to a subclass, and provides static factories. These either
 * inflate listitem_confirm_order_detail or wrap an existing view. The overloads without a
 * DataBindingComponent delegate with DataBindingUtil's default component.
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
import com.quanonix.ticket.app.presenter.vModel.OrderDetailVo;

public abstract class ListItemConfirmOrderDetailBinding extends ViewDataBinding {

    /**
     * Read by the subclass's binding pass and set only through setVo; position below is kept the
     * same way.
     */
    @Bindable
    protected OrderDetailVo mVo;

    @Bindable
    protected Integer mPosition;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the confirm-order
     * implementation passes 0.
     */
    protected ListItemConfirmOrderDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setVo(@Nullable OrderDetailVo Vo);
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public OrderDetailVo getVo() {
        return mVo;
    }
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    @NonNull
    public static ListItemConfirmOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated view is added to root; the cast holds because this
     * layout's binding is this class.
     */
    @NonNull
    public static ListItemConfirmOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemConfirmOrderDetailBinding)DataBindingUtil.inflate(inflater, R.layout.listitem_confirm_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemConfirmOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ListItemConfirmOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemConfirmOrderDetailBinding)DataBindingUtil.inflate(inflater, R.layout.listitem_confirm_order_detail, null, false, bindingComponent);
    }
    public static ListItemConfirmOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from listitem_confirm_order_detail rather than inflating a new
     * one.
     */
    public static ListItemConfirmOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemConfirmOrderDetailBinding)bind(bindingComponent, view, R.layout.listitem_confirm_order_detail);
    }
}
