/*
 * Pairs the article detail screen's callbacks with an abstract presenter built on ViewPresenter.
 * The screen binds itself with attachView, and loadArticle takes the launching Intent while its
 * work is left to a subclass.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.content.Intent;

import com.quanonix.ticket.app.presenter.impl.ViewPresenter;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;

/**
 * The article detail screen and its presenter.
 */
public class AArticleDetailContract {

    public interface View {
        void loadData(boolean refresh);

        void setData(Object data);

        void showLoading(boolean state);

        void showContent();

        void showError(Throwable e, boolean showLoadingView);

        void showArticle(ArticleVo article);

        void showLoadingDialog();

        void hideLoadingDialog();

        void failed(String msg);
    }

    public abstract static class Presenter extends ViewPresenter<View> {
        /**
         * Only forwards to the inherited attach; the contract keeps no state of its own.
         */
        public void attachView(View view) {
            attach(view);
        }

        public abstract void loadArticle(Intent intent);
    }
}
