/*
 * Declares the binding type for the recycle_discovery_news_item layout. It holds three bindable
 * variables (an article, a position and a click listener) in protected fields that a concrete
 * subclass fills through its abstract setters. Every static inflate or bind overload ends in
 * DataBindingUtil with this layout id. When no DataBindingComponent is given, the overload falls
 * back to the default component and casts the result back to this type.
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
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;

public abstract class RecycleDiscoveryNewsItemBinding extends ViewDataBinding {

  /**
   * Read through getArticle; only the subclass setter writes it, so it can also register the
   * article for change events and schedule a rebind.
   */
  @Bindable
  protected ArticleVo mArticle;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected OnClickListener mListener;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will register
   * for change callbacks.
   */
  protected RecycleDiscoveryNewsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ArticleVo getArticle() {
    return mArticle;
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
   * The setters are abstract so the implementation can mark its own dirty bit and request a rebind
   * instead of only storing the value.
   */
  public abstract void setArticle(@Nullable ArticleVo article);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setListener(@Nullable OnClickListener listener);

  @NonNull
  public static RecycleDiscoveryNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component, so both paths inflate
    // identically.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleDiscoveryNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return (RecycleDiscoveryNewsItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_discovery_news_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleDiscoveryNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleDiscoveryNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached, so the root view gets no parent layout parameters
    // until it is added somewhere.
    return (RecycleDiscoveryNewsItemBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.recycle_discovery_news_item, null, false, component);
  }

  public static RecycleDiscoveryNewsItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RecycleDiscoveryNewsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the result is
    // cast to this binding type.
    return (RecycleDiscoveryNewsItemBinding)bind(component, view, R.layout.recycle_discovery_news_item);
  }
}
