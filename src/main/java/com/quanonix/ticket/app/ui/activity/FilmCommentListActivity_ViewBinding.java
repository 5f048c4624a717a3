/*
 * Connects FilmCommentListActivity's four @BindView fields to views under a root view, and routes
 * refresh-button clicks to onClickRefreshBtn. unbind reverses both, nulling the fields and
 * removing the click listener.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class FilmCommentListActivity_ViewBinding implements Unbinder {
  private FilmCommentListActivity target;

  private View refreshButtonView;

  @UiThread
  public FilmCommentListActivity_ViewBinding(FilmCommentListActivity activity) {
    // Without an explicit root, the activity window's decor view is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FilmCommentListActivity_ViewBinding(final FilmCommentListActivity target, View
                                                         source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so a
    // layout lacking these ids fails at bind time.
    target.ifrErrorImg = Utils.findRequiredViewAsType(source, R.id.ifr_error_img, "field " +
            "'ifrErrorImg'", ImageView.class);
    target.ifrErrorMessage = Utils.findRequiredViewAsType(source, R.id.ifr_error_message,
            "field 'ifrErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and " +
            "method 'onClickRefreshBtn'");
    target.ifrRefreshBt = Utils.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'",
            Button.class);
    // The button is remembered so unbind can remove its listener.
    refreshButtonView = view;
    // A debouncing listener, so repeated taps that arrive before the current one has been handled
    // do not start overlapping reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshBtn();
      }
    });
    target.ifrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ifr_refresh_layout,
            "field 'ifrRefreshLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmCommentListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;

    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
