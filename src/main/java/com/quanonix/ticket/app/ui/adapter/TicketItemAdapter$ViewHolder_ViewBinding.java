/*
 * Fills the five text fields of a TicketItemAdapter.ViewHolder from a detail row view by id, and
 * clears them on unbind. Each lookup is required, so a row that lacks one of these ids, or holds a
 * view of another type there, fails at binding. Calling unbind a second time throws, because the
 * first call already nulled target.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class TicketItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketItemAdapter.ViewHolder target;

  @UiThread
  public TicketItemAdapter$ViewHolder_ViewBinding(TicketItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ldPrivilegeTag = Utils.findRequiredViewAsType(source, R.id.ld_privilege_tag, "field 'ldPrivilegeTag'", TextView.class);
    target.ldActivityTag = Utils.findRequiredViewAsType(source, R.id.ld_activity_tag, "field 'ldActivityTag'", TextView.class);
    target.ldPriceTv = Utils.findRequiredViewAsType(source, R.id.ld_price_tv, "field 'ldPriceTv'", TextView.class);
    target.fees = Utils.findRequiredViewAsType(source, R.id.fees, "field 'fees'", TextView.class);
    target.lcdActivityTag = Utils.findRequiredViewAsType(source, R.id.lcd_activity_tag, "field 'lcdActivityTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ldPrivilegeTag = null;
    target.ldActivityTag = null;
    target.ldPriceTv = null;
    target.fees = null;
    target.lcdActivityTag = null;
  }
}
