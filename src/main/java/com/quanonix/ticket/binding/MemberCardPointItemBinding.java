/*
 * Abstract binding for the recycle_item_membercard_point layout, exposing four bindable inputs: a
 * member card, a skin, a click listener and a position. Each input has a getter that returns its
 * field and an abstract setter that the subclass implements to store the value and schedule a
 * rebind. Static inflate and bind overloads delegate to DataBindingUtil or ViewDataBinding with
 * R.layout.recycle_item_membercard_point. Those without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

public abstract class MemberCardPointItemBinding extends ViewDataBinding {
  /**
   * Receives the position in the subclass click callback; it is read at tap time.
   */
  @Bindable
  protected OnClickListener mClickListener;

  /**
   * Boxed Integer, so it can be null until the subclass setter assigns it.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The skin supplies the selector module for the clickable container in the subclass.
   */
  @Bindable
  protected Skin mSkin;

  /**
   * The main data source: texts, selection state and visibility all come from this card.
   */
  @Bindable
  protected MemberCardVo mMemberCard;

  protected MemberCardPointItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setSkin(@Nullable Skin skin);

  @Nullable
  public Skin getSkin() {
    return mSkin;
  }

  public abstract void setMemberCard(@Nullable MemberCardVo memberCard);

  @Nullable
  public MemberCardVo getMemberCard() {
    return mMemberCard;
  }

  @NonNull
  public static MemberCardPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberCardPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the new view is added to root or only takes layout parameters
    // from it.
    return (MemberCardPointItemBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_membercard_point, root, attachToRoot, component);
  }

  @NonNull
  public static MemberCardPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberCardPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Neither parent nor attachment, so the caller adds getRoot() to its own container.
    return (MemberCardPointItemBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_item_membercard_point, null, false, component);
  }

  public static MemberCardPointItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MemberCardPointItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view, resolved against recycle_item_membercard_point through the layout
    // id.
    return (MemberCardPointItemBinding)bind(component, view, R.layout.recycle_item_membercard_point);
  }
}
