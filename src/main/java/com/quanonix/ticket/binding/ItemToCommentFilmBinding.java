/*
 * Declares a film row binding with three bindable values: film info, position and skin. Their
 * setters are abstract, and a subclass implements them with the view refresh, while the getters
 * return the stored fields. Inflation and binding go through DataBindingUtil with
 * R.layout.item_to_comment_film. The default DataBindingComponent is used when none is given. No
 * views are exposed as fields.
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

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;

public abstract class ItemToCommentFilmBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected FilmSimpleVo filmInfo;

  /**
   * This is a nullable Integer, unlike an int position, so it stays null until set and getPosition
   * may return null.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected Skin skin;

  protected ItemToCommentFilmBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSkin(@Nullable Skin skin);

  @Nullable
  public Skin getSkin() {
    return skin;
  }

  public abstract void setFilmInfo(@Nullable FilmSimpleVo filmInfo);

  @Nullable
  public FilmSimpleVo getFilmInfo() {
    return filmInfo;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return position;
  }

  @NonNull
  public static ItemToCommentFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and, with attachToRoot true, also receives the inflated view
   * as a child.
   */
  @NonNull
  public static ItemToCommentFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemToCommentFilmBinding)DataBindingUtil.inflate(inflater, R.layout.item_to_comment_film, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToCommentFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the row with no parent, leaving the caller to add the returned root view to a
   * container.
   */
  @NonNull
  public static ItemToCommentFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemToCommentFilmBinding)DataBindingUtil.inflate(inflater, R.layout.item_to_comment_film, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from item_to_comment_film, using the default
   * component.
   */
  public static ItemToCommentFilmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemToCommentFilmBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemToCommentFilmBinding)bind(component, view, R.layout.item_to_comment_film);
  }
}
