/*
 * Declares the view-holding base for one points list row. The five row views are fixed at
 * construction and the current PointVo is kept in mPoint. setPoint is left for a subclass, which
 * must store the value and schedule a refresh. Every static inflate and bind helper resolves to
 * the listitem_my_points layout, the shorter overloads supply the default binding component, and
 * each casts the binding the data binding library returns to this type.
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

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.PointVo;

public abstract class MyPointsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pointItemLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView createdDateView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView monthView;

  /**
   * Last PointVo handed to setPoint, returned by getPoint and read by the subclass when it
   * refreshes the views; may be null.
   */
  @Bindable
  protected PointVo mPoint;

  protected MyPointsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pointItemLayout, TextView descriptionView, TextView createdDateView,
      TextView amountView, TextView monthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointItemLayout = pointItemLayout;
    this.descriptionView = descriptionView;
    this.createdDateView = createdDateView;
    this.amountView = amountView;
    this.monthView = monthView;
  }

  public abstract void setPoint(@Nullable PointVo point);

  @Nullable
  public PointVo getPoint() {
    return mPoint;
  }

  @NonNull
  public static MyPointsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component, so every inflate
    // path ends in the same DataBindingUtil.inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyPointsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyPointsItemBinding)DataBindingUtil.inflate(inflater, R.layout.listitem_my_points, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MyPointsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyPointsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent the row is inflated detached (root null, attachToRoot false), so it gets no
    // layout params from a parent until the caller adds it somewhere.
    return (MyPointsItemBinding)DataBindingUtil.inflate(inflater, R.layout.listitem_my_points, null, false, bindingComponent);
  }

  public static MyPointsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MyPointsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from listitem_my_points, the only layout id passed here.
    return (MyPointsItemBinding)bind(bindingComponent, view, R.layout.listitem_my_points);
  }
}
