/*
 * Connects CouponListActivity's error panel to its layout. The constructor looks up the panel and
 * its message text by id, stores them in the activity's fields, and wires the retry button to
 * onClickFailRefresh. unbind reverses all of it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  private View refreshButton;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // The single-argument form searches the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ifr_refresh_layout, "field 'refreshLayout'", LinearLayout.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.ifr_error_message, "field 'errorMessage'", TextView.class);
    refreshButton = Utils.findRequiredView(source, R.id.ifr_refresh_bt, "method 'onClickFailRefresh'");
    // DebouncingOnClickListener drops clicks that follow another too closely, so a double tap
    // triggers one reload.
    refreshButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFailRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.errorMessage = null;

    refreshButton.setOnClickListener(null);
    refreshButton = null;
  }
}
