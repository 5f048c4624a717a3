/*
 * Declares the typed binding for the item_point_history layout. It exposes five views as public
 * final fields and holds a merchandise order value object as its one @Bindable variable.
 * Subclasses pass the views to the constructor and implement setVo, and getVo returns whatever was
 * last stored in vo. The static inflate and bind overloads go through DataBindingUtil with
 * item_point_history, falling back to DataBindingUtil.getDefaultComponent() when no
 * DataBindingComponent is given.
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
import com.quanonix.ticket.app.presenter.vModel.MerchandiseOrderVo;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class PointHistoryItemBinding extends ViewDataBinding {
  @NonNull public final TextView pointsText;

  @NonNull public final TextView dateText;

  @NonNull public final LinearLayout rootLayout;

  @NonNull public final IconfontTextView arrowIcon;

  @NonNull public final TextView titleText;

  @Bindable protected MerchandiseOrderVo vo;

  /**
   * The view parameters come in a different order from the field declarations, with rootLayout
   * first, so a subclass must follow this parameter order. Three of them share the TextView type,
   * so a swap among them would still compile.
   */
  protected PointHistoryItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout rootLayout, TextView pointsText, TextView dateText,
      IconfontTextView arrowIcon, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.pointsText = pointsText;
    this.dateText = dateText;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
  }

  public abstract void setVo(@Nullable MerchandiseOrderVo vo);

  @Nullable
  public MerchandiseOrderVo getVo() {
    return vo;
  }

  @NonNull
  public static PointHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PointHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the parent only supplies layout params. With true, the inflated
    // view is added to the parent.
    return (PointHistoryItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_point_history, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PointHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PointHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view comes back detached for the caller to add.
    return (PointHistoryItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_point_history, null, false, bindingComponent);
  }

  public static PointHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PointHistoryItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (PointHistoryItemBinding)bind(bindingComponent, view, R.layout.item_point_history);
  }
}
