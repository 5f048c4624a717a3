/*
 * Holds the variables of an order list item's binding (the order item, a pay listener, an item
 * listener, a position and a skin) and exposes plain getters over them. Each setter is abstract,
 * so a subclass decides how a new value is stored and when the views are redrawn. The getters only
 * return whatever that subclass last stored.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.OrdersItemVo;

/**
 * Base of OrderItemBinding: the views it maps and the variables it binds.
 */
public abstract class OrderItemBindingBase extends ViewDataBinding {

    @Nullable
    protected com.quanonix.ticket.app.presenter.vModel.OrdersItemVo Item;
    @Nullable
    protected com.quanonix.mvvm.adapter.listener.OnClickListener payClickListener;
    @Nullable
    protected com.quanonix.mvvm.adapter.listener.OnClickListener itemClickListener;
    /**
     * Boxed so that null can stand for no position set, and callers that unbox getPosition must
     * handle null.
     */
    @Nullable
    protected Integer position;
    @Nullable
    protected Skin skin;

    /**
     * localFieldCount is passed straight to ViewDataBinding, where it sizes the table of observed
     * fields.
     */
    protected OrderItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public com.quanonix.ticket.app.presenter.vModel.OrdersItemVo getItem() {
        return Item;
    }

    public abstract void setItem(@Nullable com.quanonix.ticket.app.presenter.vModel.OrdersItemVo item);

    @Nullable
    public com.quanonix.mvvm.adapter.listener.OnClickListener getPayClickListener() {
        return payClickListener;
    }

    public abstract void setPayClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener payClickListener);

    @Nullable
    public com.quanonix.mvvm.adapter.listener.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    public abstract void setItemClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener itemClickListener);

    @Nullable
    public Integer getPosition() {
        return position;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable Skin skin);

}
