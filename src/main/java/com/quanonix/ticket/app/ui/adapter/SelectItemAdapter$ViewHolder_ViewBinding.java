/*
 * Fills the name and icon fields of a SelectItemAdapter.ViewHolder from a row view by id, and
 * clears them on unbind. A missing or wrongly typed view fails at binding, and a second unbind
 * throws because target is already null.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class SelectItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectItemAdapter.ViewHolder target;

  @UiThread
  public SelectItemAdapter$ViewHolder_ViewBinding(SelectItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lnName = Utils.findRequiredViewAsType(source, R.id.ln_name, "field 'lnName'", TextView.class);
    target.lnIcon = Utils.findRequiredViewAsType(source, R.id.ln_icon, "field 'lnIcon'", IconfontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnName = null;
    target.lnIcon = null;
  }
}
