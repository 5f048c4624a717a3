/*
 * Fills the name and check-icon fields of a SelectOptionAdapter.ViewHolder from the ln_name and
 * ln_icon views of a row, and clears them on unbind. A missing or wrongly typed view fails at
 * binding, and a second unbind throws because target is already null.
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

public class SelectOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectOptionAdapter.ViewHolder target;

  @UiThread
  public SelectOptionAdapter$ViewHolder_ViewBinding(SelectOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.ln_name, "field 'tvName'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.ln_icon, "field 'tvSelect'", IconfontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSelect = null;
  }
}
