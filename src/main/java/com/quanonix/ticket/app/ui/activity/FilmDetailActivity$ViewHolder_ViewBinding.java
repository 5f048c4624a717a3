/*
 * Connects a FilmDetailActivity.ViewHolder to its inflated still-item layout. The constructor
 * looks up three required views by id and assigns them to the holder's fields. It also attaches
 * debounced click listeners that forward to the holder's onClickStillItem and onClickPlayItem. The
 * two clickable views are kept in fields so unbind can detach their listeners afterwards, and
 * unbind works once only: a second call finds target already null and throws.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.CircleImageView;

public class FilmDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private FilmDetailActivity.ViewHolder target;

  private View stillView;

  private View playView;

  @UiThread
  public FilmDetailActivity$ViewHolder_ViewBinding(final FilmDetailActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.layoutFilmStillItem = Utils.findRequiredViewAsType(source, R.id.layout_film_still_item, "field 'layoutFilmStillItem'", FrameLayout.class);
    // The same view is both the ivFilmStill field and the click source, so it is looked up once
    // with findRequiredView and then cast, instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_film_still, "field 'ivFilmStill' and method 'onClickStillItem'");
    target.ivFilmStill = Utils.castView(view, R.id.iv_film_still, "field 'ivFilmStill'", CircleImageView.class);
    // Keeps its own reference to the clickable view because unbind nulls the holder's fields
    // before it removes the listeners.
    stillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickStillItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_film_play, "field 'ivFilmPlay' and method 'onClickPlayItem'");
    target.ivFilmPlay = Utils.castView(view, R.id.iv_film_play, "field 'ivFilmPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPlayItem(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmDetailActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as released, so a repeated unbind hits the check
    // above and fails at once.
    this.target = null;

    target.layoutFilmStillItem = null;
    target.ivFilmStill = null;
    target.ivFilmPlay = null;

    stillView.setOnClickListener(null);
    stillView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
