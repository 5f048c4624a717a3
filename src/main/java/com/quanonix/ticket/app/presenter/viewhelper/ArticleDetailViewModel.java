/*
 * Backs the article detail screen as a data-binding view model: it holds the article, the comment
 * list, the comment text, the pull-to-load flag and the loading-state helper, and raises change
 * notifications when they change. A logic object is attached through setLogic, and the view model
 * is handed to its comment adapter in the constructor. Bound views read imgUrl through getImgUrl,
 * which prefers the article's own image and otherwise falls back to the thumbnail set through
 * setThumbImgUrl.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;

import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.ArticleDetailContract;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.vModel.ArticleInfoExVo;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.ui.adapter.ArticleCommentListAdapter;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ArticleDetailViewModel extends BaseObservable implements ArticleDetailContract.View {

    /**
     * Being an ObservableArrayList, the in-place clear and addAll calls below reach any bound list
     * view without a separate property notification.
     */
    List<FilmCommentVo> comments = new ObservableArrayList<>();
    ArticleCommentListAdapter adapter;
    public LoadingStateViewModel refresh;
    me.tatarka.bindingcollectionadapter2.ItemBinding itemView;

    String comment;
    boolean pullEnabled;
    ArticleDetailContract.Logic logic;
    ArticleInfoExVo article;
    String thumbImgUrl;
    CommonHeaderContract.View headerVm;

    public ArticleDetailViewModel() {
        refresh = new LoadingStateViewModel();
        adapter = new ArticleCommentListAdapter();
        headerVm = new TitleBarVo(View.VISIBLE,TicketBaseApplication.getStr(R.string.iconf_xiangzuojiantou),View.GONE,null,TicketBaseApplication.getStr(R.string.article_detail_title));
        headerVm.setBottomDividerVisibility(View.GONE);
        itemView = me.tatarka.bindingcollectionadapter2.ItemBinding.of(BR.commentVo, R.layout.listitem_comment_mvvm);
        refresh.setTitle(TicketApplication.getStr(R.string.system_error_tips));
        // Gives the adapter a back-reference to this view model, so the adapter and the layout
        // share one instance.
        adapter.setVm(this);
    }

    @Override public void setLogic(ArticleDetailContract.Logic logic) {
        this.logic = logic;
    }

    @Override public ArticleDetailContract.Logic getLogic() {
        return logic;
    }

    @Override public CommonHeaderContract.View getHeaderVm() {
        return headerVm;
    }

    @Override public String getComment() {
        return comment;
    }

    @Override public void setComment(String comment) {
        // Objects.equals handles null on either side; an unchanged value raises no notification,
        // so bindings are not refreshed needlessly.
        if(! java.util.Objects.equals(comment, this.comment)) {
            this.comment = comment;
            notifyPropertyChanged(BR.comment);
        }
    }

    @Override public me.tatarka.bindingcollectionadapter2.ItemBinding getItemView() {
        return itemView;
    }

    @Override public List<FilmCommentVo> getComments() {
        return comments;
    }

    @Override public void setComments(List<FilmCommentVo> comments) {
        // The list is cleared before the input is checked, so passing null or an empty list leaves
        // the screen with no comments.
        this.comments.clear();
        if(comments!=null && comments.size() > 0) {
            // Observable.from with no scheduler emits on the calling thread, so every comment is
            // already marked non-deletable before addAll runs.
            Observable.from(comments)
                .subscribe(new Action1<FilmCommentVo>() {
                    @Override public void call(FilmCommentVo commentVo) {
                        commentVo.setDeletable(false);
                    }
                });
            this.comments.addAll(comments);
        }
    }

    @Override public void addComments(List<FilmCommentVo> comments) {
        // Unlike setComments, this keeps the existing items and does not reset the deletable flag
        // on the appended comments.
        this.comments.addAll(comments);
    }

    @Override public void setArticle(ArticleInfoExVo article) {
        if(! java.util.Objects.equals(this.article, article)) {
            this.article = article;
            notifyPropertyChanged(BR.article);
            // imgUrl is also notified because getImgUrl derives its value from the article.
            notifyPropertyChanged(BR.imgUrl);
        }
    }

    @Override public ArticleInfoExVo getArticle() {
        return article;
    }

    @Override public boolean getPullEnabled() {
        return pullEnabled;
    }

    @Override public void setPullEnabled(boolean enabled) {
        if(enabled != this.pullEnabled) {
            this.pullEnabled = enabled;
            notifyPropertyChanged(BR.pullEnabled);
        }
    }

    @Override public ArticleCommentListAdapter getAdapter() {
        return adapter;
    }

    @Override public LoadingStateViewModel getRefresh() {
        return refresh;
    }

    @Override public String getImgUrl() {
        // Only a value starting with "http" is used; for example "/img/a.jpg" falls through and
        // the thumbnail URL is returned.
        if(article!=null && article.getImgUrl()!=null && article.getImgUrl().startsWith("http"))
            return article.getImgUrl();
        return thumbImgUrl;
    }

    @Override public void setThumbImgUrl(String imgUrl) {
        // Raises no change event, so bindings see the new thumbnail only on a later imgUrl
        // notification, such as the one from setArticle.
        this.thumbImgUrl = imgUrl;
    }
}
