/*
 * Declares the binding for the optional_goods_group_item layout around one bindable
 * OptionalGoodSelectionAdapter.Group. The setter is abstract, so the subclass can observe the
 * group and schedule view updates; the getter returns the last stored group. The static inflate
 * overloads create the layout, optionally under a parent, and bind wraps a view already inflated
 * from it; every path casts the result to this type.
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

public abstract class OptionalGoodsGroupItemBinding extends ViewDataBinding {
  @Bindable
  protected OptionalGoodSelectionAdapter.Group selection;

  protected OptionalGoodsGroupItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: registering, storing and scheduling the refresh all happen in the implementation.
   */
  public abstract void setSelection(@Nullable OptionalGoodSelectionAdapter.Group selection);

  @Nullable
  public OptionalGoodSelectionAdapter.Group getSelection() {
    return selection;
  }

  @NonNull
  public static OptionalGoodsGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionalGoodsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (OptionalGoodsGroupItemBinding) DataBindingUtil.inflate(inflater, R.layout.optional_goods_group_item, null, false, component);
  }

  @NonNull
  public static OptionalGoodsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionalGoodsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return (OptionalGoodsGroupItemBinding) DataBindingUtil.inflate(inflater, R.layout.optional_goods_group_item, root, attachToRoot, component);
  }

  public static OptionalGoodsGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OptionalGoodsGroupItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Assumes the view was inflated from optional_goods_group_item, so the binding returned for it
    // can be cast to this type.
    return (OptionalGoodsGroupItemBinding)bind(component, view, R.layout.optional_goods_group_item);
  }
}
