/*
 * Declares the binding type for the recycle_item_activity layout. It holds an ActivitySimpleVo, a
 * click listener and a position as bindable variables with public getters and abstract setters
 * left to a concrete subclass. Every static inflate or bind overload resolves to DataBindingUtil
 * with this layout id, using the default DataBindingComponent when none is passed, and casts the
 * result to this type.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;

public abstract class RecycleItemActivityBinding extends ViewDataBinding {

  /**
   * Read through getActivity; only the subclass setter writes it.
   */
  @Bindable
  protected ActivitySimpleVo mActivity;

  @Bindable
  protected OnClickListener mListener;

  @Bindable
  protected Integer mPosition;

  /**
   * _localFieldCount tells the base class how many observables the subclass registers.
   */
  protected RecycleItemActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ActivitySimpleVo getActivity() {
    return mActivity;
  }

  @Nullable
  public OnClickListener getListener() {
    return mListener;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Abstract so the implementation can pair storing the value with marking it dirty and requesting
   * a rebind.
   */
  public abstract void setActivity(@Nullable ActivitySimpleVo activity);

  public abstract void setListener(@Nullable OnClickListener listener);

  public abstract void setPosition(@Nullable Integer position);

  @NonNull
  public static RecycleItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return (RecycleItemActivityBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_item_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached; the caller must add the root view.
    return (RecycleItemActivityBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_item_activity, null, false, component);
  }

  public static RecycleItemActivityBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RecycleItemActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (RecycleItemActivityBinding)bind(component, view, R.layout.recycle_item_activity);
  }
}
