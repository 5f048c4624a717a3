/*
 * Loads one discovery article's detail for the attached view. loadArticle reads the article id
 * from the launching Intent, gets the article service and sends the request tagged with this
 * presenter's hashCode. detailListener shows a loading dialog first. It then turns the returned
 * ArticleMo into an ArticleVo for the view, or reports a failure. detachView cancels the pending
 * request under the same hashCode before detaching.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.content.Context;
import android.content.Intent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.contract.AArticleDetailContract;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.api.DiscoveryRemote;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.request.GetDiscoveryArticleDetailRequest;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

public class ArticleDetailPresenter extends AArticleDetailContract.Presenter {

    private ArticleService articleService;
    Context context;

    public ArticleDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadArticle(Intent intent) {
        // Expects the ArticleVo under "com.quanonix.data.ARTICLE_VO". If the extra is missing,
        // getArticleId() below throws a NullPointerException.
        ArticleVo articleVo = (ArticleVo) intent
                .getSerializableExtra("com.quanonix.data.ARTICLE_VO");
        // The service is fetched on every loadArticle call and kept in a field so that detachView
        // can cancel through it. If loadArticle never ran, the field stays null and detachView
        // skips the cancel.
        articleService = ShawshankServiceManager
                .getSafeShawshankService(ArticleService.class.getName(),
                        DiscoveryRemote.class.getName());
        // The request object carries only the article id, which comes either from the serialized
        // ArticleVo or from the plain string extra.
        GetDiscoveryArticleDetailRequest reequst = new GetDiscoveryArticleDetailRequest();
        // The article tab and list hand on only the article's id ("articleId").
        reequst.articleId = articleVo != null ? articleVo.getArticleId() : intent.getStringExtra("articleId");
        articleService.getDiscoveryArticleDetail(hashCode(), reequst,
                detailListener);

    }

    MtopResultListener<ArticleMo> detailListener = new MtopResultListener<ArticleMo>() {

        @Override
        public void hitCache(boolean isCache, ArticleMo data) {
            onCachedResult(isCache, data);
        }

        @Override
        public void onSuccess(ArticleMo data) {
            onResult(data);
        }

        @Override
        public void onPreExecute() {
            if (isViewAttached()) {
                getView().showLoadingDialog();
            }
        }

        // Cached data is shown only when the cache was actually hit. A miss leaves the loading
        // dialog up until onSuccess or onFail arrives.
        public void onCachedResult(boolean hitCache, ArticleMo data) {
            if (hitCache) {
                onResult(data);
            }
        }

        // Both cache hits and onSuccess end here. A null article goes to failed(null), so in that
        // case the view gets no message text.
        public void onResult(ArticleMo movieArticle) {
            if (isViewAttached()) {
                getView().hideLoadingDialog();
                if (null == movieArticle) {
                    getView().failed(null);
                } else {
                    ArticleVo articleVo = new ArticleVo(movieArticle);
                    getView().showArticle(articleVo);
                }
            }

        }

        // The dialog is hidden before failed runs, and errorMsg is handed to the view unchanged.
        @Override
        public void onFail(int actionType, int errorCode, String errorMsg) {

            if (isViewAttached()) {

                getView().hideLoadingDialog();
                getView().failed(errorMsg);
            }

        }

    };

    @Override
    public void detachView(boolean retainInstance) {
        if (null != articleService) {
            articleService.cancel(hashCode());
        }
        super.detachView(retainInstance);
    }

}
