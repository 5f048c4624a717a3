/*
 * Declares the article detail page as a data-binding view model and the Logic that loads it, pages
 * its comments, and posts and likes them. Logic is handed its View and the View keeps its Logic,
 * so each side can reach the other.
 */
package com.quanonix.ticket.app.presenter.contract;

import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;
import androidx.databinding.Observable;
import com.quanonix.ticket.app.presenter.vModel.ArticleInfoExVo;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.adapter.ArticleCommentListAdapter;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import java.util.List;

/**
 * The article detail page: its view model and the presenter that loads it.
 */
public interface ArticleDetailContract {

    interface Logic {
        void setView(View view);

        void loadMoreComments();

        void comment(String commentContent);

        /**
         * Takes a position, so it depends on the index order of the comment list the view holds.
         */
        void like(int pos);

        /**
         * Hands the comment list widget the listener through which it asks for more.
         */
        CommentListView.CommentListViewListener getLoadMore();

        void back();

        void goFilm(FilmSimpleVo filmSimpleVo);

        void cancelRequest();

        void start();
    }

    interface View extends Observable {
        void setLogic(Logic logic);

        Logic getLogic();

        CommonHeaderContract.View getHeaderVm();

        String getComment();

        void setComment(String comment);

        me.tatarka.bindingcollectionadapter2.ItemBinding getItemView();

        List<FilmCommentVo> getComments();

        /**
         * setComments replaces the list the view shows, while addComments is the call for
         * appending a further page.
         */
        void setComments(List<FilmCommentVo> comments);

        void addComments(List<FilmCommentVo> comments);

        void setArticle(ArticleInfoExVo article);

        ArticleInfoExVo getArticle();

        boolean getPullEnabled();

        void setPullEnabled(boolean enabled);

        ArticleCommentListAdapter getAdapter();

        LoadingStateViewModel getRefresh();

        String getImgUrl();

        void setThumbImgUrl(String imgUrl);
    }
}
