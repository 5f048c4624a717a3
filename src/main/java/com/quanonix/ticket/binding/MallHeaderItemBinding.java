/*
 * Abstract binding for the recycle_item_mall_header layout that holds one bindable MallHeaderVo
 * and offers static factories to inflate or bind that layout. Every inflate and bind overload ends
 * in a DataBindingUtil or ViewDataBinding call with R.layout.recycle_item_mall_header. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The subclass implements
 * setMallHeader to store the value and schedule a rebind, while getMallHeader only reads the field
 * back.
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

public abstract class MallHeaderItemBinding extends ViewDataBinding {
  /**
   * Written through setMallHeader in the subclass. Null is accepted and leaves every value read
   * from it at its zero default.
   */
  @Bindable
  protected MallHeaderVo mMallHeader;

  protected MallHeaderItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMallHeader(@Nullable MallHeaderVo mallHeader);

  @Nullable
  public MallHeaderVo getMallHeader() {
    return mMallHeader;
  }

  @NonNull
  public static MallHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding component installed app-wide through
    // DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MallHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return (MallHeaderItemBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_mall_header, root, attachToRoot, component);
  }

  @NonNull
  public static MallHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MallHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached, so the caller must add getRoot() to a container
    // itself.
    return (MallHeaderItemBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_mall_header, null, false, component);
  }

  public static MallHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MallHeaderItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated view, passing the layout id so the base binding resolves it
    // against recycle_item_mall_header.
    return (MallHeaderItemBinding)bind(component, view, R.layout.recycle_item_mall_header);
  }
}
