/*
 * Binds NewFilmFragment's views: it fills btnLocation and sends clicks on layout_location, through
 * a debouncing listener, to onClickLocationBtn, and unbind undoes both.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.marqueeTextViewEx.MarqueeTextViewEx;

public class NewFilmFragment_ViewBinding implements Unbinder {
  private NewFilmFragment target;

  private View layoutLocationView;

  @UiThread
  public NewFilmFragment_ViewBinding(final NewFilmFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, naming the field in the message.
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", MarqueeTextViewEx.class);
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClickLocationBtn'");
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFilmFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLocation = null;

    // Detaching the listener lets a tap after unbind no longer reach the fragment.
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
  }
}
