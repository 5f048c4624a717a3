/*
 * Connects the phone-binding screen's four clickable views to its handler methods and undoes that
 * on unbind. ButterKnife.bind(activity) builds it with the window's decor view as the search root;
 * each view is found by id, stored, and given a debouncing listener that calls one activity
 * method. unbind clears the target and every listener, and a second unbind throws.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  private View obtainCodeView;

  private View bindView;

  private View ignoreView;

  private View countryZoneView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Searches the whole window for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_obtain_verfication_code, "method 'onObtainVerificationCodeClick'");
    obtainCodeView = view;
    // DebouncingOnClickListener drops further taps until the current one's handling has gone back
    // through the main loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onObtainVerificationCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onBindClick'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_ignore, "method 'onIgnoreClick'");
    ignoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIgnoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_country_zone, "method 'onSelectCountryZoneClick'");
    countryZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCountryZoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners lets the views stop holding the activity.
    obtainCodeView.setOnClickListener(null);
    obtainCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    ignoreView.setOnClickListener(null);
    ignoreView = null;
    countryZoneView.setOnClickListener(null);
    countryZoneView = null;
  }
}
