/*
 * Binds a GoodsDetailListAdapter.ViewHolder to its row view by finding the name and selection text
 * views and assigning them to the holder's fields. unbind later clears those fields, and a second
 * unbind throws.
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

public class GoodsDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
private GoodsDetailListAdapter.ViewHolder viewHolder;

@UiThread
public GoodsDetailListAdapter$ViewHolder_ViewBinding(GoodsDetailListAdapter.ViewHolder target, View source)
{
  // The holder is kept so that unbind can null its fields later. A null here marks the bindings as
  // already cleared.
  this.viewHolder = target;
  // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
  // field name is used only in that error message.
  target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", IconfontTextView.class);
}

@Override
@CallSuper
public void unbind() {

  GoodsDetailListAdapter.ViewHolder viewholder = this.viewHolder;
  if (viewholder == null)
    throw new IllegalStateException("Bindings already cleared.");
  // The holder reference is cleared before its fields, so any later unbind hits the null check
  // above.
  this.viewHolder = null;
  viewholder.tvName = null;
  viewholder.tvSelect = null;
}
}
