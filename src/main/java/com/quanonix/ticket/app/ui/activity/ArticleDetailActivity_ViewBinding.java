/*
 * Fills and clears the title, content and toolbar fields of ArticleDetailActivity when
 * ButterKnife.bind(this) runs in onCreate.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.ihb_tv_name, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'content'", ScrollView.class);
    // The toolbar is bound as a plain View, so no type check applies.
    target.view = Utils.findRequiredView(source, R.id.toolbar, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind throw above.
    this.target = null;

    target.title = null;
    target.content = null;
    target.view = null;
  }
}
