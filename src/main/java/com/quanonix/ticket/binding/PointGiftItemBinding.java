/*
 * Declares the typed binding for the item_point_gift layout. It exposes the thumbnail image and
 * the name text as public fields and holds a merchandise value object as its one @Bindable
 * variable. The implementation class passes both views to the constructor and implements setVo.
 * The inflate and bind overloads all go through DataBindingUtil with item_point_gift, using
 * DataBindingUtil.getDefaultComponent() when no DataBindingComponent is given.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseVo;

public abstract class PointGiftItemBinding extends ViewDataBinding {
  @NonNull public final ImageView thumbnail;

  @NonNull public final TextView name;

  @Bindable protected MerchandiseVo vo;

  /**
   * localFieldCount is the number of observable objects the subclass tracks, and the
   * implementation passes 1 for vo.
   */
  protected PointGiftItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView thumbnail, TextView name) {
    super(bindingComponent, root, localFieldCount);
    this.thumbnail = thumbnail;
    this.name = name;
  }

  public abstract void setVo(@Nullable MerchandiseVo vo);

  @Nullable
  public MerchandiseVo getVo() {
    return vo;
  }

  @NonNull
  public static PointGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PointGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the parent is used only for layout params.
    return (PointGiftItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_point_gift, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PointGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PointGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return (PointGiftItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_point_gift, null, false, bindingComponent);
  }

  public static PointGiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PointGiftItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from item_point_gift for the cast to this type to hold.
    return (PointGiftItemBinding)bind(bindingComponent, view, R.layout.item_point_gift);
  }
}
