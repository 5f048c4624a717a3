/*
 * Declares the view fields and bindable variables for the include_header_common_mvvm layout: two
 * icon buttons, a bottom divider, a container row and a title. These are bound to a
 * CommonHeaderContract.View, left and right click listeners, and a Skin. Getters return the stored
 * fields, while the abstract setters leave it to a subclass to record changes and request rebinds.
 * The inflate overloads create views through DataBindingUtil, and the bind overloads attach to an
 * existing view; both use the default component unless one is supplied.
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
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class HeaderCommonMvvmBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so these references stay fixed for the life of the binding.
   */
  @NonNull
  public final IconfontTextView leftButton;

  @NonNull
  public final IconfontTextView rightButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  /**
   * The bindable variables are written only by subclass setters and read through the getters
   * below.
   */
  @Bindable
  protected CommonHeaderContract.View mHeader;

  @Bindable
  protected View.OnClickListener mLeftClickListener;

  @Bindable
  protected View.OnClickListener mRightClickListener;

  @Bindable
  protected Skin mSkin;

  protected HeaderCommonMvvmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      IconfontTextView leftButton, IconfontTextView rightButton, View bottomDivider,
      LinearLayout container, TextView titleView) {
    // The base class tracks as many observable slots as _localFieldCount gives.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;

    this.rightButton = rightButton;

    this.bottomDivider = bottomDivider;

    this.container = container;

    this.titleView = titleView;

  }

  @Nullable
  public CommonHeaderContract.View getHeader() {
    return mHeader;
  }

  public abstract void setHeader(@Nullable CommonHeaderContract.View Header);

  @Nullable
  public View.OnClickListener getLeftClickListener() {
    return mLeftClickListener;
  }

  public abstract void setLeftClickListener(@Nullable View.OnClickListener LeftClickListener);

  @Nullable
  public View.OnClickListener getRightClickListener() {
    return mRightClickListener;
  }

  public abstract void setRightClickListener(@Nullable View.OnClickListener RightClickListener);

  @Nullable
  public Skin getSkin() {
    return mSkin;
  }

  public abstract void setSkin(@Nullable Skin Skin);

  @NonNull
  public static HeaderCommonMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderCommonMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the new layout is added to root; otherwise root, if non-null, only
    // supplies layout parameters.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.include_header_common_mvvm, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderCommonMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderCommonMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The result has no parent, so the caller must attach the returned root view.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.include_header_common_mvvm, null, false, component);
  }

  public static HeaderCommonMvvmBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static HeaderCommonMvvmBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view of this layout rather than inflating a new one.
    return (HeaderCommonMvvmBinding)bind(component, view, R.layout.include_header_common_mvvm);
  }
}
