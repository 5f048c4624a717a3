/*
 * Abstract binding for the recycle_item_mall_header_new layout, holding a single bindable
 * MallHeaderVo plus static inflate and bind factories for that layout. Each factory delegates to
 * DataBindingUtil or ViewDataBinding with R.layout.recycle_item_mall_header_new. Overloads lacking
 * a component fall back to DataBindingUtil.getDefaultComponent(). Storing the header and
 * scheduling the rebind is left to setMallHeader in the subclass; getMallHeader just returns the
 * stored field.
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
import com.quanonix.ticket.app.presenter.vModel.MallHeaderVo;

public abstract class MallHeaderNewItemBinding extends ViewDataBinding {
  /**
   * Assigned only via setMallHeader in the subclass. A null value is allowed and binds default
   * values.
   */
  @Bindable
  protected MallHeaderVo mMallHeader;

  protected MallHeaderNewItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMallHeader(@Nullable MallHeaderVo mallHeader);

  @Nullable
  public MallHeaderVo getMallHeader() {
    return mMallHeader;
  }

  @NonNull
  public static MallHeaderNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component installed globally through
    // DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MallHeaderNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot true makes the inflated view a child of root. False uses root only for layout
    // parameters.
    return (MallHeaderNewItemBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_mall_header_new, root, attachToRoot, component);
  }

  @NonNull
  public static MallHeaderNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MallHeaderNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attachment: the caller is responsible for adding getRoot() to its
    // container.
    return (MallHeaderNewItemBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_mall_header_new, null, false, component);
  }

  public static MallHeaderNewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MallHeaderNewItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // For a view that is already inflated. The layout id lets the base binding match the view to
    // recycle_item_mall_header_new.
    return (MallHeaderNewItemBinding)bind(component, view, R.layout.recycle_item_mall_header_new);
  }
}
