/*
 * Declares the binding type for the cinema-show selection layout. It holds the five views that
 * have ids as public final fields, and it keeps four bindable values: two click listeners, a title
 * string and a Skin. Their setters are left to a subclass, and each getter returns whatever that
 * setter last stored, which is null until then. The static inflate and bind overloads all target
 * the same layout resource and cast the resulting binding to this type. Overloads without a
 * component use DataBindingUtil's default component.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

public abstract class ActivitySelectCinemaShowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final RelativeLayout cinemaListLayout;

  @NonNull
  public final LinearLayout scheduleDateLayout;

  @NonNull
  public final HorizontalScrollView scheduleDateScroll;

  @NonNull
  public final ListView cinemaListView;

  /**
   * Protected so the subclass setter can store into it directly; getLeftClickListener reads the
   * same field.
   */
  @Bindable
  protected View.OnClickListener mLeftClickListener;

  @Bindable
  protected View.OnClickListener mRightClickListener;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Skin mSkin;

  /**
   * localFieldCount is handed straight to the superclass; the five views arrive already resolved
   * and are only stored here, so they are fixed for the life of the binding.
   */
  protected ActivitySelectCinemaShowBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout titleBarLayout, RelativeLayout cinemaListLayout,
      LinearLayout scheduleDateLayout, HorizontalScrollView scheduleDateScroll,
      ListView cinemaListView) {
    super(bindingComponent, root, localFieldCount);
    this.titleBarLayout = titleBarLayout;
    this.cinemaListLayout = cinemaListLayout;
    this.scheduleDateLayout = scheduleDateLayout;
    this.scheduleDateScroll = scheduleDateScroll;
    this.cinemaListView = cinemaListView;
  }

  /**
   * Implementations must write mLeftClickListener, or getLeftClickListener keeps returning the old
   * value.
   */
  public abstract void setLeftClickListener(@Nullable View.OnClickListener leftClickListener);

  @Nullable
  public View.OnClickListener getLeftClickListener() {
    return mLeftClickListener;
  }

  public abstract void setRightClickListener(@Nullable View.OnClickListener rightClickListener);

  @Nullable
  public View.OnClickListener getRightClickListener() {
    return mRightClickListener;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSkin(@Nullable Skin skin);

  @Nullable
  public Skin getSkin() {
    return mSkin;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivitySelectCinemaShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectCinemaShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes the layout resource maps to a subclass of this type.
    return (ActivitySelectCinemaShowBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_cinema_show_activtiy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCinemaShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with attachToRoot false leaves the view unattached and without parent layout
   * parameters, so the caller must add it somewhere.
   */
  @NonNull
  public static ActivitySelectCinemaShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivitySelectCinemaShowBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_cinema_show_activtiy, null, false, component);
  }

  /**
   * Binds to a view already inflated from the cinema-show layout instead of inflating a new one.
   */
  public static ActivitySelectCinemaShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySelectCinemaShowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivitySelectCinemaShowBinding)bind(component, view, R.layout.activity_select_cinema_show_activtiy);
  }
}
