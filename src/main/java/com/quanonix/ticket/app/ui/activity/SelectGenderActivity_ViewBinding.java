/*
 * Connects SelectGenderActivity's option list to its item-click handler. The constructor finds the
 * required listview_options view under the given root and forwards each item click, with its
 * arguments unchanged, to onOptionItemSelected. The one-argument constructor uses the window's
 * decor view as that root. unbind removes the listener and drops both references. It may run only
 * once; a second call throws IllegalStateException.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class SelectGenderActivity_ViewBinding implements Unbinder {
  private SelectGenderActivity target;

  private View listView;

  @UiThread
  public SelectGenderActivity_ViewBinding(SelectGenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGenderActivity_ViewBinding(final SelectGenderActivity target, View source) {
    this.target = target;

    // findRequiredView throws, using the given description, if the view is absent.
    listView = Utils.findRequiredView(source, R.id.listview_options, "method 'onOptionItemSelected'");
    ((AdapterView<?>) listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onOptionItemSelected(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
