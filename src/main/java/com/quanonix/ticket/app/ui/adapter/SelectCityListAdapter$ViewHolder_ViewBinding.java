/*
 * Fills the four view fields of a SelectCityListAdapter.ViewHolder from a row view by id, and
 * clears them again on unbind. Each lookup is required, so a row layout that lacks one of these
 * ids, or holds a view of another type there, fails at construction instead of leaving a null
 * field.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class SelectCityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCityListAdapter.ViewHolder target;

  @UiThread
  public SelectCityListAdapter$ViewHolder_ViewBinding(SelectCityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
    target.layoutCatalog = Utils.findRequiredViewAsType(source, R.id.layout_catalog, "field 'layoutCatalog'", LinearLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", IconfontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityListAdapter.ViewHolder target = this.target;
    // Unbinding twice is rejected: the first call nulls target, so a second call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatalog = null;
    target.layoutCatalog = null;
    target.tvCityName = null;
    target.tvSelect = null;
  }
}
