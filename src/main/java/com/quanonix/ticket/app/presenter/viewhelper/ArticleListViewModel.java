/*
 * Shows a paged, two-column list of articles for one channel and opens an article's detail screen
 * when it is tapped. The channel comes from the intent's category, and its code is used in every
 * request. Loading starts in the constructor and continues through loadMoreListener. Each
 * response, whether from cache or network, goes through handleArticles, which updates the paging
 * counters, replaces or extends articlePairs, and sets the has-next flag. Requests are tagged with
 * this object's hashCode, so destroy can cancel them.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.ArticleCategoryParams;
import com.quanonix.ticket.app.presenter.intent.ArticleIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.ArticleExPair;
import com.quanonix.ticket.app.presenter.vModel.ArticleExVo;
import com.quanonix.ticket.app.presenter.vModel.ArticlesVo;
import com.quanonix.ticket.app.presenter.vModel.InfoChannel;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.ArticlesMo;
import com.quanonix.ticket.biz.request.GetArticlesRequest;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.api.DiscoveryRemote;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.List;

public class ArticleListViewModel extends BaseViewModel implements ArticleExPair.ArticleClicked {

    ArticleService articleService;
    ArticlesVo articlesVo;
    InfoChannel articleTab;
    TitleBarVo headerVm;
    /**
     * Zero means no page has been accepted yet; after that it holds the page number reported by
     * the server response.
     */
    int currentPage = 0;
    int pageSize = 20;
    long totalCount;
    long totalPage;
    public List<ArticleExPair> articlePairs = new ObservableArrayList<>();
    boolean hasNext;
    public me.tatarka.bindingcollectionadapter2.ItemBinding itemView =
            me.tatarka.bindingcollectionadapter2.ItemBinding.of(BR.item, R.layout.article_tab_list_item_two_column);
    public LoadingStateViewModel refresh = new LoadingStateViewModel();

    public ArticleListViewModel(Activity context) {
        super(context);
        // The channel found from the intent's category supplies the request code in loadArticles
        // and the header title below.
        articleTab = InfoChannel.findByCode(ArticleCategoryParams.paramsFromIntent(context.getIntent()).category);
        articleService = ShawshankServiceManager
                .getSafeShawshankService(ArticleService.class.getName(), DiscoveryRemote.class.getName());
        headerVm = new TitleBarVo(View.VISIBLE,TicketApplication.getStr(R.string.iconf_xiangzuojiantou),View.GONE,null,articleTab.title);

        refresh.setTitle(TicketApplication.getStr(R.string.system_error_tips));
        loadArticles();
    }

    public void openArticle(ArticleExVo article) {
        ObjectFactory.newArticleDetailNavigator()
            .params(ArticleIntentBuilder.create()
                .setArticleId(article.getId())
                .setThumbUrl(article.getTitleImg()))
            .start(activity);
    }

    @Bindable public boolean hasNextPage() {
        return hasNext;
    }

    void setHasNextPage(boolean hasNext) {
        if(this.hasNext != hasNext) {
            this.hasNext = hasNext;
            // Notifies the pullEnabled binding property, so bindings re-read the load-more state.
            notifyPropertyChanged(BR.pullEnabled);
        }
    }

    public TitleBarVo getHeaderVm() {
        return headerVm;
    }

    public CommentListView.CommentListViewListener loadMoreListener = new CommentListView.CommentListViewListener() {
        @Override
        public void onLoadMore() {
            loadArticles();
        }
    };

    void handleArticles(ArticlesMo mo) {
        // Only a response with at least one article changes the paging state and the list; an
        // empty or null response leaves both as they were.
        if(mo!=null && mo.articleDetails!=null && (! mo.articleDetails.isEmpty())) {
            refresh.setShowButton(false);
            currentPage = mo.currentPage;
            totalCount = mo.totalCount;
            totalPage = mo.totalPage;
            articlesVo = new ArticlesVo(mo);
            List<ArticleExPair> articleExPairs = ArticleExPair.fromArticles(articlesVo.getArticles());
            for(ArticleExPair pair : articleExPairs) {
                // Every pair reports its taps back to this view model, which routes them to
                // openArticle.
                pair.clickListener = this;
            }
            // Page 1 (or 0) replaces the whole list, as on a first load; for example, a response
            // with currentPage 3 is appended after the pairs already shown.
            if(currentPage > 1) {
                articlePairs.addAll(articleExPairs);
            } else {
                articlePairs.clear();
                articlePairs.addAll(articleExPairs);
            }
        } else if(currentPage == 0) {
            // An empty result before any page has loaded shows the retry button; an empty later
            // page changes nothing here.
            refresh.setShowButton(true);
        }
        // For example, currentPage 3 with totalPage 3 turns load-more off, and currentPage 2 with
        // totalPage 3 keeps it on.
        if(currentPage >= totalPage) setHasNextPage(false);
        else setHasNextPage(true);
    }

    public void loadArticles() {
        // Before anything has loaded this asks for page 0; after page 2 has loaded it asks for
        // page 3.
        int nextPage = this.currentPage > 0 ? this.currentPage+1 : 0;
        GetArticlesRequest request = articleService.buildArticlesRequest(
            AppCache.getCinemaVo() != null ? AppCache.getCinemaVo().getCinemaLinkId() : null,
            AppCache.getSelectCityCode(), articleTab.code, nextPage, pageSize);
        // The hashCode tag is the same value destroy passes to cancel, which ties the request to
        // this instance.
        articleService.requestArticles(hashCode(), request, new MtopResultListener<ArticlesMo>() {
            @Override public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity, TicketBaseApplication.getStr(R.string.loading_articles), false);
            }

            @Override public void onSuccess(ArticlesMo o) {
                onArticlesLoaded(o);
            }

            @Override public void onFail(int tag, int code, String errorMsg) {
                DialogManager.getInstance().dismissLoading();
                // Only a failure before any page has loaded shows the error state and disables
                // load-more; a failed later page just closes the loading dialog.
                if(currentPage <= 0) {
                    setHasNextPage(false);
                    ViewStateApplier.applyState(refresh, TicketApplication.getStr(R.string.system_error_tips),
                        true,true, R.mipmap.net_work_error);
                }
            }

            @Override public void hitCache(boolean cacheHit, ArticlesMo o) {
                onCacheHit(cacheHit, o);
            }
            public void onCacheHit(boolean cacheHit, ArticlesMo o) {
                // Cached data goes through the same path as a network success; a later page is
                // appended only once per request.
                if(cacheHit) {
                    onArticlesLoaded(o);
                }
            }

            boolean handled;

            public void onArticlesLoaded(ArticlesMo o) {
                DialogManager.getInstance().dismissLoading();
                // When nextPage is 0 or 1, both a cache hit and the network result are applied,
                // and each replaces the list. For nextPage 3, only the first result to arrive is
                // applied.
                if(!handled || nextPage <= 1) handleArticles(o);
                handled = true;
            }
        });
    }

    @Override public void articleClicked(ArticleExVo article) {
        openArticle(article);
    }

    @Override public void destroy() {
        super.destroy();
        // Cancels any request still in flight for this instance, so its callbacks no longer run.
        articleService.cancel(hashCode());
    }
}
