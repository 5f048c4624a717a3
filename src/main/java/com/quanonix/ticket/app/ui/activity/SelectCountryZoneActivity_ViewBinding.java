/*
 * Routes item clicks on the options list to onOptionItemSelected and removes that listener again
 * in unbind. The lookup throws when the list id is missing from the layout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class SelectCountryZoneActivity_ViewBinding implements Unbinder {
  private SelectCountryZoneActivity target;

  private View optionsListView;

  @UiThread
  public SelectCountryZoneActivity_ViewBinding(SelectCountryZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryZoneActivity_ViewBinding(final SelectCountryZoneActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview_options, "method 'onOptionItemSelected'");
    optionsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onOptionItemSelected(parent, itemView, position, id);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryZoneActivity target = this.target;
    // Calling unbind twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((AdapterView<?>) optionsListView).setOnItemClickListener(null);
    optionsListView = null;
  }
}
