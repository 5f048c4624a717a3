/*
 * Backs the latest-articles page. The constructor sets up the title bar, the data-bound adapter
 * and the request callback, then sends a discovery request of type "ARTICLE" for the cinema and
 * city cached in AppCache. The callback turns each returned ArticleMo into an ArticleVo and
 * replaces the adapter's list in place, or shows an empty or error state. destroy cancels requests
 * sent under this instance's tag.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.intent.ArticleIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.api.DiscoveryRemote;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.biz.request.GetDiscoveryInfoRequest;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新图文的View Model
 */

public class DiscoveryArticlesViewModel extends BaseViewModel {

    public CommonHeaderContract.View headerView;

    /**
     * Derived from this instance's hash code and passed to both the request and cancel, so destroy
     * cancels only this page's requests.
     */
    private int requestTag = hashCode();
    private DefaultMtopResultListener<DiscoveryInfoMo> discoveryCallback;
    public ObservableField<AdapterModule<ArticleVo>> articleList = new ObservableField<>();
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableField<String> message = new ObservableField<>();
    public LoadingStateViewModel pageStatus = new LoadingStateViewModel();

    private ArticleService discoveryService = ShawshankServiceManager.getSafeShawshankService(ArticleService.class.getName(), DiscoveryRemote.class.getName());

    /**
     * Read once, when the object is built; loadData dereferences it, so a cinema must be cached in
     * AppCache before construction.
     */
    private CinemaVo currentCinema = AppCache.getCinemaVo();


    /**
     * The order matters: the callback must exist before loadData passes it, and the adapter must
     * exist before showArticles writes into articleList.
     */
    public DiscoveryArticlesViewModel() {
        initHeader();
        initAdapter();
        initCallback();
        loadData();
    }

    private void initHeader() {
        headerView = new TitleBarVo();
        headerView.setLeftVisibility(View.VISIBLE);
        headerView.setRightVisibility(View.GONE);
        headerView.setLeftLabel(TicketApplication.getStr(R.string.iconf_xiangzuojiantou));
        headerView.setTitle(TicketApplication.getStr(R.string.articles_newest));
    }

    private void initAdapter() {
        // Rows bind the article and its position through these data-binding variable ids.
        AdapterModule<ArticleVo> adapter = new AdapterModule<>(null, BR.article, BR.articlePosition);
        adapter.setOnClickListeners(createClickListeners());
        articleList.set(adapter);
    }

    /**
     * 设置Adapter的监听事件
     */
    private SparseArray<OnClickListener> createClickListeners() {
        SparseArray<OnClickListener> sparseArray = new SparseArray<>();
        sparseArray.append(BR.onArticleItemClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                onArticleClick(position);
            }
        });
        return sparseArray;
    }

    private void onArticleClick(int position) {
        // Opens the detail page only for a position inside the list whose article has a non-null
        // id.
        if (articleList.get().dataList.size() > position && articleList.get().dataList.get(position).getArticleId() != null) {
            ObjectFactory.newArticleDetailNavigator()
                    .params(ArticleIntentBuilder
                            .create().setArticleVo(articleList.get().dataList.get(position)))
                    .start(activity);
        }
    }

    private void initCallback() {
        discoveryCallback = new DefaultMtopResultListener<DiscoveryInfoMo>() {
            @Override
            public void onSuccess(DiscoveryInfoMo discoveryInfoMo) {
                handleSuccess(discoveryInfoMo);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loading.set(true);
            }

            // Clears the loading flag before building the rows, so the indicator goes away whether
            // the list ends up empty or filled.
            public void handleSuccess(DiscoveryInfoMo discoveryInfoMo) {
                super.onSuccess(discoveryInfoMo);
                loading.set(false);
                showArticles(discoveryInfoMo);
            }

            @Override
            public void onFail(int what, int ret, String msg) {
                super.onFail(what, ret, msg);
                loading.set(false);
                ViewStateApplier.applyState(pageStatus, msg, true, true, R.mipmap.net_work_error);
            }
        };
    }

    /**
     * A null response or empty article list shows the no-articles empty state and leaves the list
     * cleared. Otherwise the page-state button is hidden and each ArticleMo becomes an ArticleVo
     * in order; for example, 5 models give 5 rows. The existing dataList is cleared and refilled
     * rather than replaced.
     */
    private void showArticles(DiscoveryInfoMo infoMo) {
        List<ArticleVo> articleVoList = null;
        if (infoMo == null || AppUtils.getInstance().isEmpty(infoMo.articles)) {
            ViewStateApplier.applyState(pageStatus, TicketApplication.getStr(R.string.no_articles), true, true, R.mipmap.empty_data);
        } else {
            pageStatus.setShowButton(false);
            List<ArticleMo> articleMoList = infoMo.articles;
            articleVoList = new ArrayList<>(articleMoList.size());
            for (ArticleMo articleMo : articleMoList) {
                ArticleVo articleVo = new ArticleVo(articleMo);
                articleVoList.add(articleVo);
            }
        }
        articleList.get().dataList.clear();
        if (articleVoList != null) {
            articleList.get().dataList.addAll(articleVoList);
        }
    }

    public void loadData() {
        // Queries by cinema link id and selected city code with type "ARTICLE" and a null last
        // argument.
        GetDiscoveryInfoRequest request = new GetDiscoveryInfoRequest(currentCinema.getCinemaLinkId(), AppCache.getSelectCityCode(), "ARTICLE", null);
        discoveryService.getDiscoveryInfo(requestTag, request, discoveryCallback);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The loading flag is reset directly, without waiting for a callback from the cancelled
        // request.
        discoveryService.cancel(requestTag);
        loading.set(false);
    }
}
