/*
 * Connects a CodesPageAdapter.ViewHolder to its page view by finding five required children by id
 * and type and storing them in the holder; no click listeners are attached here. unbind clears
 * those fields and fails if called twice.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class CodesPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CodesPageAdapter.ViewHolder target;

  @UiThread
  public CodesPageAdapter$ViewHolder_ViewBinding(CodesPageAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDecode = Utils.findRequiredViewAsType(source, R.id.iv_decode, "field 'ivDecode'", ImageView.class);
    target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ImageView.class);
    target.ivBigCodeImg = Utils.findRequiredViewAsType(source, R.id.iv_big_code_img, "field 'ivBigCodeImg'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodesPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind hits the exception above.
    this.target = null;

    target.tvTitle = null;
    target.ivDecode = null;
    target.ivBarcode = null;
    target.ivBigCodeImg = null;
    target.tvCode = null;
  }

}
