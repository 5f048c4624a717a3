/*
 * Declares the binding for the optional_goods_selection_item layout around one bindable
 * OptionalGoodSelectionAdapter.Item. The setter is abstract, so a subclass decides how a new item
 * reaches the views; the getter returns the last stored item. The inflate overloads build the
 * layout either detached with no parent or under a given parent. bind wraps a view already
 * inflated from the layout, and each path casts the result to this type.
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
import com.quanonix.ticket.app.ui.adapter.OptionalGoodSelectionAdapter;

public abstract class OptionalGoodsSelectionItemBinding extends ViewDataBinding {
  @Bindable
  protected OptionalGoodSelectionAdapter.Item item;

  protected OptionalGoodsSelectionItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: storing the item and scheduling a refresh are left to the implementation.
   */
  public abstract void setItem(@Nullable OptionalGoodSelectionAdapter.Item item);

  @Nullable
  public OptionalGoodSelectionAdapter.Item getItem() {
    return item;
  }

  @NonNull
  public static OptionalGoodsSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionalGoodsSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (OptionalGoodsSelectionItemBinding) DataBindingUtil.inflate(inflater, R.layout.optional_goods_selection_item, null, false, component);
  }

  @NonNull
  public static OptionalGoodsSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionalGoodsSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // params.
    return (OptionalGoodsSelectionItemBinding) DataBindingUtil.inflate(inflater, R.layout.optional_goods_selection_item, root, attachToRoot, component);
  }

  public static OptionalGoodsSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OptionalGoodsSelectionItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Assumes the view was inflated from optional_goods_selection_item, so the cast to this type
    // holds.
    return (OptionalGoodsSelectionItemBinding)bind(component, view, R.layout.optional_goods_selection_item);
  }
}
