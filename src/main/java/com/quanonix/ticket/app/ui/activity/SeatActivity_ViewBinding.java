/*
 * Wires SeatActivity's views in the ButterKnife manner. The constructor looks up three views into
 * the activity's fields and hooks seven click views to the activity's handlers through debouncing
 * listeners. It keeps each click view so that unbind can later remove its listener. unbind nulls
 * the activity's fields and the stored views, and may run only once per binding.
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

/**
 * ButterKnife binding of SeatActivity: the title and retry views, and the clicks of the section
 * tabs, the ensure button, the retry view and the title (area prices). The constructor fails if
 * one of these ids is missing from source.
 */
public class SeatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private SeatActivity target;

  /**
   * Each click view is kept only so unbind can detach its listener and drop the reference.
   */
  private View sectionFirstView;
  private View sectionLastView;
  private View sectionAddition1View;
  private View sectionAddition2View;
  private View ensureView;
  private View refreshView;
  private View titleView;

  @UiThread
  public SeatActivity_ViewBinding(SeatActivity target) {
    // The decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatActivity_ViewBinding(final SeatActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws when the id is absent from the source view, or here of another
    // type. The quoted text names the field or method in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.ihb_tv_name, "field 'tvTitleName'", TextView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.ifr_refresh_layout, "field 'layoutRefresh'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.ifr_error_message, "field 'tvErrorMessage'", TextView.class);
    // Each section tab calls its own handler; the four tabs share no listener.
    view = Utils.findRequiredView(source, R.id.ss_rb_first, "method 'onClickSelectSectionFirst'");
    sectionFirstView = view;
    // ButterKnife's debouncing listener drops further clicks on the views it guards until its
    // reset is posted, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectSectionFirst();
      }
    });
    view = Utils.findRequiredView(source, R.id.ss_rb_last, "method 'onClickSelectSectionLast'");
    sectionLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectSectionLast();
      }
    });
    view = Utils.findRequiredView(source, R.id.ss_rb_addition_1, "method 'onClickSelectSectionAddition1'");
    sectionAddition1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectSectionAddition1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ss_rb_addition_2, "method 'onClickSelectSectionAddition2'");
    sectionAddition2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectSectionAddition2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ss_seat_select_ensure, "method 'onClickEnsureSelect'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsureSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ifr_refresh, "method 'onClickRefresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    // The title area toggles the area price display through showAreaPriceOrNot.
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'showAreaPriceOrNot'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAreaPriceOrNot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the activity's fields can still
    // be nulled below.
    SeatActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind hit the check above and throw.
    this.target = null;

    // Drops the activity's references to the three looked-up views.
    target.tvTitleName = null;
    target.layoutRefresh = null;
    target.tvErrorMessage = null;

    // Removing each listener detaches the anonymous classes that hold the activity, so the views
    // no longer reach it; the stored views are then released.
    sectionFirstView.setOnClickListener(null);
    sectionFirstView = null;
    sectionLastView.setOnClickListener(null);
    sectionLastView = null;
    sectionAddition1View.setOnClickListener(null);
    sectionAddition1View = null;
    sectionAddition2View.setOnClickListener(null);
    sectionAddition2View = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
