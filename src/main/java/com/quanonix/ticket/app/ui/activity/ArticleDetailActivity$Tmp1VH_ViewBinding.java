/*
 * Fills and clears the five view fields of an ArticleDetailActivity.Tmp1VH, the holder for the
 * news article template; ButterKnife.bind in Tmp1VH's constructor finds this class by its name.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class ArticleDetailActivity$Tmp1VH_ViewBinding implements Unbinder {
  private ArticleDetailActivity.Tmp1VH holder;

  @UiThread
  public ArticleDetailActivity$Tmp1VH_ViewBinding(ArticleDetailActivity.Tmp1VH holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted text names the field in that error.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvAuthorLabel = Utils.findRequiredViewAsType(source, R.id.tv_author_label, "field 'tvAuthorLabel'", TextView.class);
    holder.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity.Tmp1VH holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder reference first makes a second unbind fail the check above.
    this.holder = null;

    holder.ivImg = null;
    holder.tvTitle = null;
    holder.tvAuthorLabel = null;
    holder.tvAuthor = null;
    holder.tvContent = null;
  }
}
