/*
 * Declares the binding for the listitem_order_detail_promotion row. It holds one bindable
 * PromotionVo and no view fields, plus static factories that inflate or bind that layout. The
 * setter is abstract, so registering the promotion and refreshing the row are done by the
 * subclass, and getPromotion returns the last value stored, possibly null.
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
import com.quanonix.ticket.app.presenter.vModel.PromotionVo;

public abstract class PromotionItemBinding extends ViewDataBinding {
    @Bindable
    protected PromotionVo promotion;

    /**
     * Exposes no views, so only the root view and the local field count reach ViewDataBinding.
     */
    protected PromotionItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public PromotionVo getPromotion() {
        return promotion;
    }

    public abstract void setPromotion(@Nullable PromotionVo promotion);

    @NonNull
    public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the row is added to root at once; with false, root only lends its
     * layout params.
     */
    @NonNull
    public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (PromotionItemBinding) DataBindingUtil.inflateInternal(inflater, R.layout.listitem_order_detail_promotion, root, attachToRoot, component);
    }

    @NonNull
    public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (PromotionItemBinding) DataBindingUtil.inflateInternal(inflater, R.layout.listitem_order_detail_promotion, null, false, component);
    }

    public static PromotionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view of this layout instead of inflating one; the overload above supplies
     * the default component.
     */
    public static PromotionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (PromotionItemBinding) bind(component, view, R.layout.listitem_order_detail_promotion);
    }
}
