/*
 * Declares the typed binding for the item_photo_still_mvvm layout with four @Bindable fields: a
 * photo value object, a list position and two click listeners. Each field has a getter here and an
 * abstract setter that the implementation class supplies. Every inflate overload ends in
 * DataBindingUtil.inflate with that layout, and the bind overloads attach to an already inflated
 * view. The overloads without a DataBindingComponent use DataBindingUtil.getDefaultComponent().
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

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.PhotoStillVo;

public abstract class PhotoStillItemBinding extends ViewDataBinding {
  @Bindable protected PhotoStillVo vo;

  /**
   * This is a boxed Integer, so it may be null, and the implementation passes it unchanged to the
   * click listeners.
   */
  @Bindable protected Integer position;

  @Bindable protected OnClickListener firstClickListener;

  @Bindable protected OnClickListener secondClickListener;

  protected PhotoStillItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setVo(@Nullable PhotoStillVo vo);

  @Nullable
  public PhotoStillVo getVo() {
    return vo;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return position;
  }

  public abstract void setFirstClickListener(@Nullable OnClickListener firstClickListener);

  @Nullable
  public OnClickListener getFirstClickListener() {
    return firstClickListener;
  }

  public abstract void setSecondClickListener(@Nullable OnClickListener secondClickListener);

  @Nullable
  public OnClickListener getSecondClickListener() {
    return secondClickListener;
  }

  @NonNull
  public static PhotoStillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoStillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the parent only supplies layout params and the view is not added to
    // it. The result is cast to this type.
    return (PhotoStillItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_photo_still_mvvm, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PhotoStillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoStillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return (PhotoStillItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_photo_still_mvvm, null, false, bindingComponent);
  }

  public static PhotoStillItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PhotoStillItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for an inflated view. The view must come from item_photo_still_mvvm for
    // the cast to this type to hold.
    return (PhotoStillItemBinding)bind(bindingComponent, view, R.layout.item_photo_still_mvvm);
  }
}
