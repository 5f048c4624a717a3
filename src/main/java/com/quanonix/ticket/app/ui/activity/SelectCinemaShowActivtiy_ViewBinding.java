/*
 * Connects the cinema-show screen's annotated fields and click handlers to views found under a
 * root view, and undoes that wiring in unbind. Each required lookup throws with a message naming
 * the field or method when its id is absent, so the layout and the activity's annotations must
 * stay in step. The clicked views are kept in fields only so unbind can clear their listeners.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;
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

public class SelectCinemaShowActivtiy_ViewBinding implements Unbinder {
  private SelectCinemaShowActivtiy target;

  private View refreshBtView;

  private View loginView;

  private View iconView;

  private View cinemaListView;

  @UiThread
  public SelectCinemaShowActivtiy_ViewBinding(SelectCinemaShowActivtiy target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCinemaShowActivtiy_ViewBinding(final SelectCinemaShowActivtiy target,
      View source) {
    this.target = target;

    View view;
    target.lineHeaderBottom = Utils.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    target.ifrErrorImg = Utils.findRequiredViewAsType(source, R.id.ifr_error_img, "field 'ifrErrorImg'", ImageView.class);
    target.ifrErrorMessage = Utils.findRequiredViewAsType(source, R.id.ifr_error_message, "field 'ifrErrorMessage'", TextView.class);
    // One lookup serves both the field and the click method, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = Utils.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'", Button.class);
    refreshBtView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefreshBtn();
      }
    });
    target.ifrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'", LinearLayout.class);
    target.layoutLoginTips = Utils.findRequiredViewAsType(source, R.id.layout_login_tips, "field 'layoutLoginTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLoginBtnClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginBtnClick();
      }
    });
    target.tvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tvLoginTip'", TextView.class);
    // The icon gets no field, only a click handler, and passes the clicked view so hideLoginTips
    // can hide its parent.
    view = Utils.findRequiredView(source, R.id.icon, "method 'hideLoginTips'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideLoginTips(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.listview_cinema, "method 'onCinemaItemSelected'");
    cinemaListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onCinemaItemSelected(parent, itemView, position, id);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCinemaShowActivtiy target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineHeaderBottom = null;
    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
    target.layoutLoginTips = null;
    target.tvLogin = null;
    target.tvLoginTip = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    refreshBtView.setOnClickListener(null);
    refreshBtView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    ((AdapterView<?>) cinemaListView).setOnItemClickListener(null);
    cinemaListView = null;
  }
}
