/*
 * Declares the binding for the member_card_intro_title_item layout. It holds four bindable values:
 * a visibility flag, two strings and a click listener. Their setters are abstract, so the subclass
 * decides how each write reaches the views, and the getters return the last stored values. Callers
 * get an instance from an inflate overload, which builds the layout, or from bind, which wraps a
 * view already inflated from it; both cast the result to this type.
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

import com.quanonix.ticket.R;

public abstract class MemberCardIntroTitleItemBinding extends ViewDataBinding {
  @Bindable
  protected boolean visible;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected View.OnClickListener clickListener;

  protected MemberCardIntroTitleItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementation can store the value, mark it dirty and request a rebind;
   * assigning the field directly would not refresh any view.
   */
  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return visible;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static MemberCardIntroTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is not attached and no parent layout
    // params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberCardIntroTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (MemberCardIntroTitleItemBinding) DataBindingUtil.inflate(inflater, R.layout.member_card_intro_title_item, null, false, component);
  }

  @NonNull
  public static MemberCardIntroTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberCardIntroTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return (MemberCardIntroTitleItemBinding) DataBindingUtil.inflate(inflater, R.layout.member_card_intro_title_item, root, attachToRoot, component);
  }

  /**
   * Assumes the view was inflated from member_card_intro_title_item, so the binding returned for
   * it can be cast to this type.
   */
  public static MemberCardIntroTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MemberCardIntroTitleItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (MemberCardIntroTitleItemBinding)bind(component, view, R.layout.member_card_intro_title_item);
  }
}
