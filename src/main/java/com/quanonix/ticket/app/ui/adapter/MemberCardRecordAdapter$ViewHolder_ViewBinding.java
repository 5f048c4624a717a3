/*
 * Binds a MemberCardRecordAdapter.ViewHolder to its row view by finding the record time, balance
 * and type text views and assigning them to the holder. unbind clears them again, and calling
 * unbind twice throws.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class MemberCardRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberCardRecordAdapter.ViewHolder viewHolder;

  @UiThread
  public MemberCardRecordAdapter$ViewHolder_ViewBinding(MemberCardRecordAdapter.ViewHolder target, View source)
  {
    // The holder is kept so unbind can null its fields. Its being null later is what marks the
    // bindings as cleared.
    this.viewHolder = target;
    // Each lookup fails when the id is missing or the view is not a TextView. The quoted name
    // appears only in that error.
    target.recordTimeTv = Utils.findRequiredViewAsType(source, R.id.lmcr_record_time, "field 'recordTimeTv'", TextView.class);
    target.cinemaBalanceTv = Utils.findRequiredViewAsType(source, R.id.lmcr_member_card_balance_type, "field 'cinemaBalanceTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.lmcr_type_text, "field 'typeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

    MemberCardRecordAdapter.ViewHolder holder = this.viewHolder;
    if (holder == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is dropped before its fields are nulled, so a repeated unbind reaches the
    // exception instead.
    this.viewHolder = null;
    holder.recordTimeTv = null;
    holder.cinemaBalanceTv = null;
    holder.typeTv = null;
  }
}
