/*
 * Declares the binding for the optional_goods_item layout. It carries one bindable GoodVo and
 * exposes the layout's PlusMinusView as a public final field. The subclass supplies that view when
 * it calls this constructor and implements setGoodVo, while the getter returns whatever was last
 * stored. The inflate overloads create the layout with or without a parent, and bind wraps an
 * existing view from it; each casts the result to this type.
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
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;

public abstract class OptionalGoodsItemBinding extends ViewDataBinding {
  @Bindable
  protected GoodVo goodVo;

  @NonNull
  public final PlusMinusView plusMinusView;

  protected OptionalGoodsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PlusMinusView plusMinusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plusMinusView = plusMinusView;
  }

  /**
   * Abstract: what storing a GoodVo does to the views is decided by the implementation.
   */
  public abstract void setGoodVo(@Nullable GoodVo goodVo);

  @Nullable
  public GoodVo getGoodVo() {
    return goodVo;
  }

  @NonNull
  public static OptionalGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionalGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (OptionalGoodsItemBinding) DataBindingUtil.inflate(inflater, R.layout.optional_goods_item, null, false, component);
  }

  @NonNull
  public static OptionalGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionalGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return (OptionalGoodsItemBinding) DataBindingUtil.inflate(inflater, R.layout.optional_goods_item, root, attachToRoot, component);
  }

  public static OptionalGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OptionalGoodsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Assumes the view was inflated from optional_goods_item, so the binding returned for it can
    // be cast to this type.
    return (OptionalGoodsItemBinding)bind(component, view, R.layout.optional_goods_item);
  }
}
