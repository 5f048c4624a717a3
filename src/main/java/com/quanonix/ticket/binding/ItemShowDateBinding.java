/*
 * Declares the view handles and the bindable state for a date row. The root container, the divider
 * line and the date text are exposed as final fields. The setters for skin, date and click
 * listener are left abstract, so a subclass supplies the refresh logic. Every inflate overload
 * ends in DataBindingUtil.inflate with R.layout.item_show_date and casts the result to this type.
 * Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(), and those
 * without a parent inflate the row detached.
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

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

public abstract class ItemShowDateBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View line;

  @NonNull
  public final TextView dateView;

  /**
   * These fields are written only by the subclass setters, so each getter below returns the last
   * value set, or null before any call.
   */
  @Bindable
  protected Skin skin;

  @Bindable
  protected String date;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ItemShowDateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, View line, TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.line = line;
    this.dateView = dateView;
  }

  public abstract void setSkin(@Nullable Skin skin);

  @Nullable
  public Skin getSkin() {
    return skin;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return date;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ItemShowDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and, with attachToRoot true, also becomes the parent of the
   * inflated row.
   */
  @NonNull
  public static ItemShowDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemShowDateBinding)DataBindingUtil.inflate(inflater, R.layout.item_show_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShowDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the row with no parent, leaving the caller to add the returned root view to a
   * container.
   */
  @NonNull
  public static ItemShowDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemShowDateBinding)DataBindingUtil.inflate(inflater, R.layout.item_show_date, null, false, component);
  }

  /**
   * For a view already inflated from item_show_date, this returns its binding using the default
   * component.
   */
  public static ItemShowDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShowDateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemShowDateBinding)bind(component, view, R.layout.item_show_date);
  }
}
