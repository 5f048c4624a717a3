/*
 * Declares the binding type for the recycle_favourable_activity_item layout. It exposes three
 * mapped views as public final fields and holds an activity, a position and a click listener as
 * bindable variables that a subclass sets through abstract setters. The static inflate and bind
 * overloads all reach DataBindingUtil with this layout id, using the default DataBindingComponent
 * when none is passed.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ActivityInfoVo;
import com.quanonix.ticket.common.widget.RoundedImageView;

public abstract class RecycleFavourableActivityItemBinding extends ViewDataBinding {

  /**
   * Shows the activity's end description; the implementation takes it from binding slot 3.
   */
  @NonNull
  public final TextView endDesc;

  /**
   * Shows the activity's title image, loaded from its URL; binding slot 1.
   */
  @NonNull
  public final RoundedImageView titleImg;

  /**
   * Shows the activity title; binding slot 2.
   */
  @NonNull
  public final TextView title;

  /**
   * The implementation registers this as an observable, so changes inside the activity as well as
   * replacing it trigger a rebind.
   */
  @Bindable
  protected ActivityInfoVo mActivityInfo;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected OnClickListener mListener;

  /**
   * The subclass passes in views that are already mapped, so callers reach them directly.
   * _localFieldCount is how many observables the subclass will register.
   */
  protected RecycleFavourableActivityItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView endDesc, RoundedImageView titleImg, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endDesc = endDesc;
    this.titleImg = titleImg;
    this.title = title;
  }

  @Nullable
  public ActivityInfoVo getActivityInfo() {
    return mActivityInfo;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public OnClickListener getListener() {
    return mListener;
  }

  /**
   * Abstract so the implementation can register the observable, set a dirty bit and request a
   * rebind along with storing the value.
   */
  public abstract void setActivityInfo(@Nullable ActivityInfoVo activityInfo);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setListener(@Nullable OnClickListener listener);

  @NonNull
  public static RecycleFavourableActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleFavourableActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return (RecycleFavourableActivityItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_favourable_activity_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleFavourableActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleFavourableActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached; the caller is responsible for adding the root view.
    return (RecycleFavourableActivityItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_favourable_activity_item, null, false, component);
  }

  public static RecycleFavourableActivityItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RecycleFavourableActivityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated view of this layout instead of creating a new one.
    return (RecycleFavourableActivityItemBinding)bind(component, view, R.layout.recycle_favourable_activity_item);
  }
}
