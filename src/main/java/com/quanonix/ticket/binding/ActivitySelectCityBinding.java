/*
 * Declares the binding type for the city selection layout. It exposes seven views as public final
 * fields: a search input and bar, a title bar, a clear button, a ListView, a divider and an
 * IndexableListView. It also has three bindable values: one click listener, a Skin and a title. A
 * subclass supplies the setters, and the getters return the stored field, which is null until set.
 * All inflate and bind overloads use the activity_select_city layout, and those given no component
 * use DataBindingUtil's default.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.quanonix.ticket.app.ui.widget.IndexableListView;

public abstract class ActivitySelectCityBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final IndexableListView cityList;

  /**
   * Protected so the subclass setter stores into it directly; getClickListener returns this same
   * field.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected Skin mSkin;

  @Bindable
  protected String mTitle;

  /**
   * The views are resolved by the caller and only stored here; localFieldCount goes unchanged to
   * the superclass.
   */
  protected ActivitySelectCityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, EditText searchInput, RelativeLayout searchBar, RelativeLayout titleBar,
      ImageView clearButton, ListView listView, View dividerView, IndexableListView cityList) {
    super(bindingComponent, root, localFieldCount);
    this.searchInput = searchInput;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
    this.clearButton = clearButton;
    this.listView = listView;
    this.dividerView = dividerView;
    this.cityList = cityList;
  }

  /**
   * Implementations must write mClickListener, or the getter will not reflect the new listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setSkin(@Nullable Skin skin);

  @Nullable
  public Skin getSkin() {
    return mSkin;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return (ActivitySelectCityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_city, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with false leaves the view detached and without parent layout parameters.
    return (ActivitySelectCityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_city, null, false, component);
  }

  public static ActivitySelectCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_select_city and casts the result to this type.
   */
  public static ActivitySelectCityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivitySelectCityBinding)bind(component, view, R.layout.activity_select_city);
  }
}
