/*
 * Connects a CinemaListWithDistrictAdapter.ViewHolder to its row view. The constructor looks up
 * each required child by id, casts it to the field's type and stores it in the holder. It also
 * attaches click listeners to the goods area and the whole cinema area, and these forward to the
 * holder's click methods. unbind reverses this by clearing the holder's fields and detaching both
 * listeners, and it may run only once per binding.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.HallTypeView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class CinemaListWithDistrictAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CinemaListWithDistrictAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; layoutCinemaView
   * serves the same purpose for the cinema area.
   */
  private View lcdGoodLayoutView;

  private View layoutCinemaView;

  @UiThread
  public CinemaListWithDistrictAdapter$ViewHolder_ViewBinding(
      final CinemaListWithDistrictAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the quoted text names the field in that error.
    target.tvCinemaNameVersion = Utils.findRequiredViewAsType(source, R.id.tv_cinema_name_version, "field 'tvCinemaNameVersion'", TitleMarkView.class);
    target.tvCinemaAddress = Utils.findRequiredViewAsType(source, R.id.tv_cinema_address, "field 'tvCinemaAddress'", TextView.class);
    target.tvRefundFlag = Utils.findRequiredViewAsType(source, R.id.tv_refund_flag, "field 'tvRefundFlag'", TextView.class);
    target.tvActivityTagMessage = Utils.findRequiredViewAsType(source, R.id.tv_activity_tag_message, "field 'tvActivityTagMessage'", TextView.class);
    target.lcdActivityTag = Utils.findRequiredViewAsType(source, R.id.lcd_activity_tag, "field 'lcdActivityTag'", TextView.class);
    target.layoutCinemaInfo = Utils.findRequiredViewAsType(source, R.id.layout_cinema_info, "field 'layoutCinemaInfo'", LinearLayout.class);
    target.tvCinemaDistance = Utils.findRequiredViewAsType(source, R.id.tv_cinema_distance, "field 'tvCinemaDistance'", TextView.class);
    target.icFavourate = Utils.findRequiredViewAsType(source, R.id.ic_favourate, "field 'icFavourate'", IconfontTextView.class);
    target.layoutCatalog = Utils.findRequiredViewAsType(source, R.id.layout_catalog, "field 'layoutCatalog'", LinearLayout.class);
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
    target.hallTypeView = Utils.findRequiredViewAsType(source, R.id.view_hall_type, "field 'hallTypeView'", HallTypeView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.lcd_space, "field 'space'", Space.class);
    // The goods area is both a field and a click target, so it is fetched once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.lcd_good_layout, "field 'lcdGoodLayout' and method 'onClickGoods'");
    target.lcdGoodLayout = Utils.castView(view, R.id.lcd_good_layout, "field 'lcdGoodLayout'", LinearLayout.class);
    lcdGoodLayoutView = view;
    // The debouncing listener ignores clicks that follow an accepted click before the main thread
    // has re-enabled clicking, so a fast double tap normally reaches onClickGoods once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGoods(clicked);
      }
    });
    // The cinema area is not stored in the holder; only its listener is attached, and that
    // listener calls onClickCinema.
    view = Utils.findRequiredView(source, R.id.layout_cinema, "method 'onClickCinema'");
    layoutCinemaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCinema(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CinemaListWithDistrictAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCinemaNameVersion = null;
    target.tvCinemaAddress = null;
    target.tvRefundFlag = null;
    target.tvActivityTagMessage = null;
    target.lcdActivityTag = null;
    target.layoutCinemaInfo = null;
    target.tvCinemaDistance = null;
    target.icFavourate = null;
    target.layoutCatalog = null;
    target.tvCatalog = null;
    target.hallTypeView = null;
    target.space = null;
    target.lcdGoodLayout = null;

    // Detaching the listeners stops taps on a still-attached row from calling into a holder whose
    // views are now null.
    lcdGoodLayoutView.setOnClickListener(null);
    lcdGoodLayoutView = null;
    layoutCinemaView.setOnClickListener(null);
    layoutCinemaView = null;
  }

}
