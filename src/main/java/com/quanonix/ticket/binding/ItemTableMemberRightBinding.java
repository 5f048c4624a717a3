/*
 * Declares a row binding for an account right entry with two bindable values: the right info
 * object and a list position. Their setters are abstract, and a subclass implements them with the
 * view refresh. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.item_table_member_right. The default DataBindingComponent is used when none is given,
 * and the two short forms inflate with no parent. No views are exposed as fields.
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

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountRightInfo;

public abstract class ItemTableMemberRightBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected AccountRightInfo rightInfo;

  /**
   * This is a primitive int, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int position;

  protected ItemTableMemberRightBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRightInfo(@Nullable AccountRightInfo rightInfo);

  @Nullable
  public AccountRightInfo getRightInfo() {
    return rightInfo;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  @NonNull
  public static ItemTableMemberRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTableMemberRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemTableMemberRightBinding)DataBindingUtil.inflate(inflater, R.layout.item_table_member_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTableMemberRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the row detached from any parent, leaving the caller to add the root view.
   */
  @NonNull
  public static ItemTableMemberRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemTableMemberRightBinding)DataBindingUtil.inflate(inflater, R.layout.item_table_member_right, null, false, component);
  }

  public static ItemTableMemberRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from item_table_member_right, cast to this
   * type.
   */
  public static ItemTableMemberRightBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemTableMemberRightBinding)bind(component, view, R.layout.item_table_member_right);
  }
}
