/*
 * Shows one discovery article. The presenter is given the launching intent, and showArticle
 * inflates a news or an activity template into the scroll container and fills it through the
 * Tmp1VH or Tmp2VH holder. The toolbar starts transparent and fades in as the page scrolls. The
 * loading dialog and failure toast are the only other view callbacks that act; the rest do
 * nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.contract.AArticleDetailContract;
import com.quanonix.ticket.app.presenter.confirmorder.ArticleDetailPresenter;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.ui.widget.InterceptedScrollView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.ActivityArticleDetailBinding;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ImageLoader;

public class ArticleDetailActivity extends TicketActivity<ActivityArticleDetailBinding> implements AArticleDetailContract.View {

    AArticleDetailContract.Presenter presenter;

    ArticleVo article;

    Tmp1VH tmp1Holder;
    Tmp2VH tmp2Holder;

    /**
     * Article type codes matched against getArticleType in showArticle; any other code leaves the
     * container empty.
     */
    private final int newsType = 0;
    private final int activityType = 1;
    @BindView(R.id.ihb_tv_name)
    TextView title;

    @BindView(R.id.layout_content)
    ScrollView content;

    @BindView(R.id.toolbar)
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before ButterKnife.bind below, which looks up the toolbar, title
        // and container in it.
        binding = DataBindingUtil.setContentView(this, R.layout.discovery_article_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The toolbar starts fully transparent, and the scroll listener below raises its alpha.
        view.setAlpha(0);
        presenter = new ArticleDetailPresenter(this);
        presenter.attachView(this);

        binding.setBackListener(onClickBackListener);

        presenter.loadArticle(getIntent());

        binding.scrollView.changed = new InterceptedScrollView.ScrollChanged() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Alpha grows linearly with the vertical offset and is capped at 1: t = 260 gives
                // 0.5, and any t of 520 or more gives 1.
                float alpha = t / 520f;
                if (alpha > 1f) {
                    alpha = 1f;
                }
                view.setAlpha(alpha);
            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(false);
    }


    /**
     * Sets the header title from a string resource; each layout method passes its own title.
     */
    void setTitleRes(@StringRes int res) {
        title.setText(res);
    }
    @Override
    public void loadData(boolean refresh) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading(boolean state) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e, boolean showLoadingView) {

    }

    @Override
    public void showArticle(ArticleVo article) {
        this.article = article;
        // Only types 0 and 1 inflate a template. Both layout methods read the article stored on
        // the line above, so it must be assigned first.
        if (article.getArticleType() == newsType) {
            showNewsLayout();
        } else if (article.getArticleType() == activityType) {
            showActivityLayout();
        }
    }

    @Override
    public void showLoadingDialog() {
        DialogManager.getInstance().showLoading(this, null, false);
    }

    @Override
    public void hideLoadingDialog() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void failed(String msg) {
        AppUtils.getInstance().showToast(this, msg);
    }

    void showNewsLayout() {
        setTitleRes(R.string.news_article_title);
        // content is a ScrollView, which holds one direct child, so one template is added per
        // screen.
        View holder = getLayoutInflater().inflate(R.layout.discovery_article_detail_tmp1, null);
        content.addView(holder);
        tmp1Holder = new Tmp1VH(holder);
        loadCover(tmp1Holder.ivImg);
        // Picasso shows default_article_img while the cover loads, and again if the URL fails to
        // load.
        ImageLoader.getInstance().getPicasso().load(article.getImgUrl()).placeholder(R.mipmap.default_article_img).error(R.mipmap.default_article_img).into(tmp1Holder.ivImg);
        tmp1Holder.tvTitle.setText(article.getTitle());
        tmp1Holder.tvAuthor.setText(article.getAuthor());
        // Content is HTML and is rendered as styled text; a null content leaves the layout's text
        // as it is.
        if (article.getContent() != null) {
            tmp1Holder.tvContent.setText(Html.fromHtml(article.getContent()));
        }
    }

    void showActivityLayout() {
        setTitleRes(R.string.activity_article_title);
        View holder = getLayoutInflater().inflate(R.layout.discovery_article_detail_tmp2, null);
        content.addView(holder);
        tmp2Holder = new Tmp2VH(holder);
        loadCover(tmp2Holder.ivImg);
        ImageLoader.getInstance().getPicasso().load(article.getImgUrl()).placeholder(R.mipmap.default_article_img).error(R.mipmap.default_article_img).into(tmp2Holder.ivImg);
        tmp2Holder.tvTitle.setText(article.getTitle());
        tmp2Holder.tvSlogan.setText(article.getSlogans());
        // Shows the range as "begin - end", joining the two values as given.
        tmp2Holder.tvTime.setText(article.getBeginTime() + " - " + article.getEndTime());
        tmp2Holder.tvIntro.setText(article.getBriefing());
        tmp2Holder.tvRules.setText(article.getRule());
    }

    void loadCover(ImageView ivCover) {

    }

    void reset() {

    }


    /**
     * Holds the views of the news template, bound when the holder is constructed.
     */
    static class Tmp1VH {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author_label)
        TextView tvAuthorLabel;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_content)
        TextView tvContent;

        Tmp1VH(View holder) {
            ButterKnife.bind(this, holder);
        }
    }


    /**
     * Holds the views of the activity template, bound when the holder is constructed.
     */
    static class Tmp2VH {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_slogan_label)
        TextView tvSloganLabel;
        @BindView(R.id.tv_slogan)
        TextView tvSlogan;
        @BindView(R.id.tv_time_label)
        TextView tvTimeLabel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_intro_title)
        TextView tvIntroTitle;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.tv_rules_title)
        TextView tvRulesTitle;
        @BindView(R.id.tv_rules)
        TextView tvRules;

        Tmp2VH(View holder) {
            ButterKnife.bind(this, holder);
        }
    }

}
