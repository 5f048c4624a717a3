/*
 * Declares a row binding for a growth rule entry with two bindable values: the rule object and a
 * list position. Their setters are abstract, and a subclass implements them with the view refresh.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.item_table_member_rule. The
 * default DataBindingComponent is used when none is given, and the two short forms inflate with no
 * parent. No views are exposed as fields.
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
import com.quanonix.ticket.app.presenter.vModel.AccountGrowthRuleVo;

public abstract class ItemTableMemberRuleBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected AccountGrowthRuleVo ruleInfo;

  /**
   * This is a primitive int, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int position;

  protected ItemTableMemberRuleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRuleInfo(@Nullable AccountGrowthRuleVo ruleInfo);

  @Nullable
  public AccountGrowthRuleVo getRuleInfo() {
    return ruleInfo;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  @NonNull
  public static ItemTableMemberRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTableMemberRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemTableMemberRuleBinding)DataBindingUtil.inflate(inflater, R.layout.item_table_member_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTableMemberRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the row detached from any parent, leaving the caller to add the root view.
   */
  @NonNull
  public static ItemTableMemberRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemTableMemberRuleBinding)DataBindingUtil.inflate(inflater, R.layout.item_table_member_rule, null, false, component);
  }

  public static ItemTableMemberRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from item_table_member_rule, cast to this
   * type.
   */
  public static ItemTableMemberRuleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemTableMemberRuleBinding)bind(component, view, R.layout.item_table_member_rule);
  }
}
