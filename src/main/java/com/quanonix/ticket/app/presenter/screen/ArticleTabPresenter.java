/*
 * Drives the article tab by loading banner ads and a paged article list through two services
 * obtained in the constructor, then pushing the results into the contract view. Loading starts
 * only once AppCache holds a cinema; otherwise the tab opens the cinema picker. setCategory resets
 * paging and fetches the first page, and the load-more listener fetches later pages from the
 * paging state that each article response writes back. Both requests are tagged with this
 * presenter's hashCode, which cancelRequest uses to cancel them together.
 */
package com.quanonix.ticket.app.presenter.screen;

import android.app.Activity;
import android.content.Intent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.presenter.contract.ArticleTabContract;
import com.quanonix.ticket.app.presenter.intent.ArticleCategoryParams;
import com.quanonix.ticket.app.presenter.intent.ArticleIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.ArticleExVo;
import com.quanonix.ticket.app.presenter.vModel.ArticlesVo;
import com.quanonix.ticket.app.presenter.vModel.InfoChannel;
import com.quanonix.ticket.app.ui.activity.NewSelectCinemaActivity;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.biz.api.DiscoveryRemote;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.ArticlesMo;
import com.quanonix.ticket.biz.request.GetArticlesRequest;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ArticleTabPresenter extends androidx.databinding.BaseObservable implements ArticleTabContract.Logic {
    /**
     * Request code passed when selectCinema opens the picker; onActivityResult does not compare
     * against it, so only a RESULT_OK result code decides whether data reloads.
     */
    static final int REQUEST_SELECT_CINEMA = 123;

    ArticleTabContract.View view;

    Activity activity;
    BaseFragment fragment;
    InfoChannel category;          // 当前分类，不为null时按其code筛选文章
    /**
     * True from setCategory until showArticles or onFail runs, and onTabSelect skips reloading
     * while it is set; load-more requests do not set it.
     */
    boolean loading;
    /**
     * Page number reported by the last article response; 0 means no page has been shown yet, which
     * loadArticles and onFail treat as the first-load case.
     */
    int currentPage = 0;
    int pageSize = 20;
    /**
     * Only totalPage is read back: showArticles compares it with currentPage to decide whether
     * pull-to-load-more stays enabled.
     */
    long totalCount;
    long totalPage;
    AdvertisementService adService;
    ArticleService articleService;

    /**
     * One listener instance handed to the list through getLoadMoreListener; each load-more call
     * requests the next page with whatever category is current.
     */
    CommentListView.CommentListViewListener loadMoreListener = new LoadMoreListener();
    ArticlesVo articles;

    public ArticleTabPresenter(Activity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // Each service is looked up by its interface name, with the implementation class name
        // passed alongside.
        this.adService = ShawshankServiceManager.getSafeShawshankService(AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
        this.articleService = ShawshankServiceManager.getSafeShawshankService(ArticleService.class.getName(), DiscoveryRemote.class.getName());
    }

    @Override
    public void setView(ArticleTabContract.View view) {
        this.view = view;
    }

    @Override
    public void clickCatelog(InfoChannel channel) {
        // Opens a separate article list screen filtered by the channel code; this tab's own
        // category and paging are left unchanged.
        ObjectFactory.newNewArticleListNavigator().params(ArticleCategoryParams.create().setCode(channel.code)).start(activity);
    }

    @Override
    public void clickBanner(AdVo vo) {

    }

    @Override
    public void clickArticle(ArticleExVo vo) {
        ObjectFactory.newArticleDetailNavigator().params(ArticleIntentBuilder.create().setArticleId(vo.getId()).setThumbUrl(vo.getTitleImg())).start(activity);
    }

    @Override
    public void onTabSelect() {
        // loadArticles reads the cinema's link id, so without a cinema the picker is opened
        // instead, and started without a request code, which means onActivityResult is not called
        // for it.
        if (AppCache.getCinemaVo() == null) {
            activity.startActivity(new Intent(activity, NewSelectCinemaActivity.class));
        } else if (!loading) {
            loadBanners();
            setCategory(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful pick the header label is refreshed from the view before banners and
        // the uncategorised first page are reloaded.
        if (resultCode == Activity.RESULT_OK) {
            // update left label
            view.getHeaderVm().setLeftLabel(view.getCinemaLabel());
            loadBanners();
            setCategory(null);
        }
    }

    @Override
    public void selectCinema() {
        activity.startActivityForResult(new Intent(activity, NewSelectCinemaActivity.class), REQUEST_SELECT_CINEMA);
    }

    @Override
    public CommentListView.CommentListViewListener getLoadMoreListener() {
        return loadMoreListener;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void cancelRequest() {
        // Every ad and article request was tagged with this same hashCode, so these two calls
        // cancel all of this presenter's outstanding requests.
        adService.cancel(hashCode());
        articleService.cancel(hashCode());
    }

    @Override
    public void start() {
        // Loads only when a cinema is already chosen; unlike onTabSelect it neither opens the
        // picker nor checks the loading flag.
        if (AppCache.getCinemaVo() != null) {
            loadBanners();
            setCategory(null);
        }
    }

    void loadBanners() {
        // Banners are requested for the selected city code under the APP_BANNER position.
        adService.getAdvertisements(hashCode(), AppCache.getSelectCityCode(), "APP_BANNER", new MtopResultListener() {
            @Override
            public void hitCache(boolean isNewData, Object cachedData) {
                // Cached data reaches the view only when the isNewData flag is true, through
                // cacheBanners.
                cacheBanners(isNewData, (List<AdvertisementMo>) cachedData);
            }

            @Override
            public void onSuccess(Object successObjData) {
                showBanners((List<AdvertisementMo>) successObjData);
            }

            @Override
            public void onFail(int requestType, int mtopRetCode, String retCodeMemo) {
                view.setBannerView(null);
            }

            @Override
            public void onPreExecute() {

            }

            public void cacheBanners(boolean isNewData, List<AdvertisementMo> banners) {
                if (isNewData)
                    showBanners(banners);
            }

            public void showBanners(List<AdvertisementMo> banners) {
                // A null or empty list hides the banner area just as a failure does; otherwise
                // each AdvertisementMo is wrapped in an AdVo, and since Observable.from runs
                // synchronously here, vos is complete before setBanners.
                if (banners != null && banners.size() > 0) {
                    final List<AdVo> vos = new ArrayList<>();
                    Observable.from(banners).subscribe((AdvertisementMo banner) -> {
                        vos.add(new AdVo(banner));
                    });

                    view.setBanners(vos);
                } else {
                    view.setBannerView(null);
                }
            }
        });
    }

    void loadArticles() {
        // The first page is requested as index 0; after that the index is currentPage + 1, so once
        // a response reported page 2 the next request asks for index 3.
        int pageIndex = 0;
        if (currentPage > 0)
            pageIndex = currentPage + 1;

        // Dereferences AppCache.getCinemaVo(), so a cinema must already be selected before any
        // article load, including load-more.
        GetArticlesRequest request = articleService.buildArticlesRequest(AppCache.getCinemaVo().getCinemaLinkId(), AppCache.getSelectCityCode(), "0", pageIndex, pageSize);
        // Without a category the request type stays as the service built it; a category replaces
        // it with the category's code.
        if (category != null)
            request.type = category.code;
        articleService.getArticles(hashCode(), request, new MtopResultListener() {

            @Override
            public void hitCache(boolean isNewData, Object cachedData) {
                cacheArticles(isNewData, (ArticlesMo) cachedData);
            }

            @Override
            public void onSuccess(Object objData) {
                showArticles((ArticlesMo) objData);

            }

            @Override
            public void onFail(int requestType, int mtopRetCode, String retCodeMemo) {
                // Only a failed first load resets the screen: articles are cleared, pulling is
                // disabled and the refresh button shown, while a failed later page leaves the view
                // untouched.
                DialogManager.getInstance().dismissLoading();
                loading = false;
                if (currentPage <= 0) {
                    view.setArticles(null);
                    articles = null;
                    view.setPullEnabled(false);
                    view.getRefresh().setShowButton(true);
                }
            }

            @Override
            public void onPreExecute() {
                // The loading dialog appears only while the fragment is selected, yet
                // dismissLoading is still called on every success or failure.
                if (fragment.isSelected())
                    DialogManager.getInstance().showLoading(activity, TicketBaseApplication.getStr(R.string.loading_articles), false);
            }

            public void cacheArticles(boolean isNewData, ArticlesMo articlesMo) {
                if (isNewData)
                    showArticles(articlesMo);
            }

            public void showArticles(ArticlesMo articlesMo) {
                DialogManager.getInstance().dismissLoading();
                loading = false;
                // A null result mirrors the first-load failure handling but leaves the articles
                // field and the view's list unchanged.
                if (articlesMo == null) {
                    if (currentPage <= 0) {
                        view.setPullEnabled(false);
                        view.getRefresh().setShowButton(true);
                    }
                } else {
                    view.getRefresh().setShowButton(false);
                    // The view gets a new ArticlesVo built from this response alone, and paging is
                    // copied from it; pulling stays enabled while currentPage < totalPage, so page
                    // 1 of 3 enables it and page 3 of 3 disables it.
                    articles = new ArticlesVo(articlesMo);
                    view.setArticles(articles);
                    currentPage = articlesMo.currentPage;
                    totalCount = articlesMo.totalCount;
                    totalPage = articlesMo.totalPage;
                    if (currentPage < totalPage) {
                        view.setPullEnabled(true);
                    } else {
                        view.setPullEnabled(false);
                    }
                }
            }

        });
    }

    @Override
    public void articleClicked(ArticleExVo vo) {
        clickArticle(vo);
    }

    void setCategory(InfoChannel category) {
        // Setting loading before the request keeps onTabSelect from starting a second reload, and
        // zeroing the paging fields makes loadArticles ask for index 0.
        loading = true;
        this.category = category;
        currentPage = 0;
        totalCount = 0;
        totalPage = 0;
        loadArticles();
    }


    private class LoadMoreListener implements CommentListView.CommentListViewListener {
        @Override
        public void onLoadMore() {
            loadArticles();
        }
    }
}
