/*
 * Fills and clears the ten view fields of an ArticleDetailActivity.Tmp2VH, the holder for the
 * activity article template, in the same way as the Tmp1VH binding. ButterKnife.bind in Tmp2VH's
 * constructor finds this class by its name.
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

public class ArticleDetailActivity$Tmp2VH_ViewBinding implements Unbinder {
  private ArticleDetailActivity.Tmp2VH holder;

  @UiThread
  public ArticleDetailActivity$Tmp2VH_ViewBinding(ArticleDetailActivity.Tmp2VH holder, View source) {
    this.holder = holder;

    // Every id here must exist in source, the inflated activity template, with the stated view
    // type; otherwise the lookup throws and names the field.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The label and section-title fields are bound here, but showActivityLayout writes only to the
    // value fields.
    holder.tvSloganLabel = Utils.findRequiredViewAsType(source, R.id.tv_slogan_label, "field 'tvSloganLabel'", TextView.class);
    holder.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    holder.tvTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_time_label, "field 'tvTimeLabel'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'tvIntroTitle'", TextView.class);
    holder.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    holder.tvRulesTitle = Utils.findRequiredViewAsType(source, R.id.tv_rules_title, "field 'tvRulesTitle'", TextView.class);
    holder.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity.Tmp2VH holder = this.holder;
    // Throws on a second call, since the holder reference is cleared just below.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulls every field bound in the constructor, so the holder keeps no views after unbind.
    holder.ivImg = null;
    holder.tvTitle = null;
    holder.tvSloganLabel = null;
    holder.tvSlogan = null;
    holder.tvTimeLabel = null;
    holder.tvTime = null;
    holder.tvIntroTitle = null;
    holder.tvIntro = null;
    holder.tvRulesTitle = null;
    holder.tvRules = null;
  }
}
