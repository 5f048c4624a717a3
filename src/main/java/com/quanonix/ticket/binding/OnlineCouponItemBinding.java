/*
 * Declares the data-binding contract for one online coupon row bound to the
 * recycle_item_online_coupon layout. It holds the bindable coupon, position, skin and two click
 * listeners, and exposes the row's container and discount text views. Getters only read the
 * protected fields, while every setter is abstract, so the concrete binding decides how each
 * change is recorded and when views are rewritten. The static factories go through
 * DataBindingUtil, which picks the concrete binding for the layout and returns it cast to this
 * type.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;

public abstract class OnlineCouponItemBinding extends ViewDataBinding {
    /**
     * Row's coupon, which the concrete binding turns into the name, expiry, discount and
     * visibility of the row's views.
     */
    @Bindable
    protected OnlineCouponVo mCoupon;
    @NonNull
    public final LinearLayout container;
    /**
     * The concrete binding calls this listener when the icon is tapped, and the secondary listener
     * when the whole row is tapped.
     */
    @Bindable
    protected OnClickListener mClickListener;
    @Bindable
    protected OnClickListener mSecondaryClickListener;
    @Bindable
    protected Integer mPosition;
    @NonNull
    public final TextView discountText;
    @Bindable
    protected Skin mSkin;

    /**
     * Only subclasses construct this; the two views are stored as public finals, so they stay
     * fixed for the binding's life.
     */
    protected OnlineCouponItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout container, TextView discountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.discountText = discountText;
    }

    public abstract void setClickListener( @Nullable OnClickListener clickListener);

    public abstract void setSkin( @Nullable Skin skin);

    @Nullable
    public OnlineCouponVo getCoupon() {
        return mCoupon;
    }

    public abstract void setCoupon( @Nullable OnlineCouponVo coupon);

    @Nullable
    public OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public OnClickListener getSecondaryClickListener() {
        return mSecondaryClickListener;
    }

    public abstract void setSecondaryClickListener( @Nullable OnClickListener secondaryClickListener);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPosition( @Nullable Integer position);

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    /**
     * Uses the library's default DataBindingComponent and delegates to the four-argument overload.
     */
    @NonNull
    public static OnlineCouponItemBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlineCouponItemBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil creates the binding registered for this layout.
        return (OnlineCouponItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_item_online_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static OnlineCouponItemBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static OnlineCouponItemBinding inflate( @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (OnlineCouponItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_item_online_coupon, null, false, component);
    }

    public static OnlineCouponItemBinding bind( @NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view; the cast only holds if the view came from
     * recycle_item_online_coupon.
     */
    public static OnlineCouponItemBinding bind( @NonNull View view, @Nullable DataBindingComponent component) {
        return (OnlineCouponItemBinding)bind(component, view, R.layout.recycle_item_online_coupon);
    }
}
