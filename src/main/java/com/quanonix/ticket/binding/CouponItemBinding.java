/*
 * Base binding type for the recycle_item_coupon row. It exposes the coupon layout and coupon text
 * views as public fields, and holds five variables: a coupon, a skin, a position and two click
 * listeners. Getters return the stored values and the setters are abstract. The static inflate and
 * bind methods obtain an instance of the coupon layout through DataBindingUtil and cast it to this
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;

/**
 * The subclass looks up both views and passes them in through the constructor, so callers can use
 * them directly without a lookup.
 */
public abstract  class CouponItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout couponLayout;
    /**
     * Final and set once in the constructor, so it always refers to the view given when the
     * binding was built.
     */
    @NonNull
    public final TextView couponText;
    // variables
    @Bindable
    protected OnClickListener mClickListener;
    @Bindable
    protected Skin mSkin;
    @Bindable
    protected CouponVo mCoupon;
    /**
     * A second listener separate from mClickListener, so two click actions can go to different
     * handlers.
     */
    @Bindable
    protected OnClickListener mDetailListener;
    @Bindable
    protected Integer mPosition;

    /**
     * Stores the views after the base constructor runs; localFieldCount is forwarded unchanged.
     */
    protected CouponItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout couponLayout, TextView couponText) {
        super(bindingComponent, root, localFieldCount );
        this.couponLayout = couponLayout;
        this.couponText = couponText;
    }
        @Nullable
        public CouponVo getCoupon() {
            return mCoupon;
        }
        @Nullable
        public OnClickListener getClickListener() {
            return mClickListener;
        }
        @Nullable
        public OnClickListener getDetailListener() {
            return mDetailListener;
        }
        @Nullable
        public Integer getPosition() {
            return mPosition;
        }
        @Nullable
        public Skin getSkin() {
            return mSkin;
        }
    /**
     * Implementations apply each new value to the views, so variables should be changed through
     * these setters.
     */
    public abstract void setCoupon(@Nullable CouponVo Coupon);
    public abstract void setClickListener(@Nullable OnClickListener ClickListener);
    public abstract void setDetailListener(@Nullable OnClickListener DetailListener);
    public abstract void setPosition(@Nullable Integer Position);
    public abstract void setSkin(@Nullable Skin Skin);
        @NonNull
        public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // The default component is used when the caller gives none.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // The cast throws ClassCastException if this layout's binding is not a
            // CouponItemBinding.
            return (CouponItemBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_coupon, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Passing a null parent and false leaves the inflated row detached until the caller
            // adds it.
            return (CouponItemBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_coupon, null, false, bindingComponent);
        }
        public static CouponItemBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static CouponItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // Attaches to an existing view of the coupon layout instead of inflating a new one.
            return (CouponItemBinding)bind(bindingComponent, view, R.layout.recycle_item_coupon);
        }
}
