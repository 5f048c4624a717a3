/*
 * Backs the discovery screen, which shows three lists: articles, member cards and goods for the
 * currently resolved cinema. On resume, or after city selection returns, the current cinema is
 * resolved through CinemaManager and a discovery request is sent under a per-instance tag. The
 * shared callback clears the loading or refreshing flag, rebuilds the three view-object lists and
 * pushes padded copies into the observable adapters. Click listeners and the public open/buy
 * actions read those lists and the cinema to start navigators. discoveryLoaded stops repeated
 * loads until a cinema change or a failed/successful response resets or sets it.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.ArticleIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.CinemaCardIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardListVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.request.GetDiscoveryInfoRequest;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.api.DiscoveryRemote;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryViewModel extends BaseViewModel {
    /**
     * Taken from this instance's hashCode in the constructor, so destroy can cancel only the
     * requests this view model sent.
     */
    private int requestTag;
    private ArticleService discoveryService;
    private MtopResultListener<DiscoveryInfoMo> discoveryInfoListener;

    private final int sourceType = 1;
    private final String channelType = "2";
    private ArrayList<ArticleVo> articles;
    private ArrayList<MemberCardVo> memberCards;
    private ArrayList<GoodVo> goods;
    /**
     * Set true on both success and failure, so refreshCinema does not reload on every resume. It
     * is cleared only when the resolved cinema carries changeLoadedToFalse.
     */
    private boolean discoveryLoaded;
    private CinemaVo cinema;

    public ObservableBoolean refreshing = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableField<String> emptyText = new ObservableField<>();
    public ObservableField<String> toastMessage = new ObservableField<>();
    public ObservableField<AdapterModule<MemberCardVo>> memberCardAdapter = new ObservableField<>();
    public ObservableField<AdapterModule<ArticleVo>> articleAdapter = new ObservableField<>();
    public ObservableField<AdapterModule<GoodVo>> goodAdapter = new ObservableField<>();

    public LoadingStateViewModel stateView = new LoadingStateViewModel();

    /**
     * Starts at -100, which neither toggle value (0 or -1) can equal, so the first bind always
     * changes the value and notifies observers.
     */
    public ObservableInt visibilityState = new ObservableInt(-100);
    private int toggleValue = 0;

    public ObservableBoolean hasArticles = new ObservableBoolean(false);
    public ObservableBoolean hasMemberCards = new ObservableBoolean(false);
    public ObservableBoolean hasGoods = new ObservableBoolean(false);

    /**
     * The order matters: adapters must exist before any callback can bind data into them, and the
     * service must be set before loadDiscoveryInfo or destroy use it.
     */
    public DiscoveryViewModel() {
        super();
        requestTag = this.hashCode();
        initAdapters();
        initDiscoveryService();
        createDiscoveryCallback();
    }

    private void initAdapters() {
        // Each adapter starts with no items. The BR ids tell the item layout which variables
        // receive the item and its position.
        final AdapterModule articlesMo = new AdapterModule(null,
                BR.article, BR.articlePosition, true);
        articlesMo.setClickListeners(createArticleClickListeners());
        articleAdapter.set(articlesMo);

        final AdapterModule memberCardsMo = new AdapterModule(null,
                BR.memberCard, BR.memberCardPosition, true);
        memberCardsMo.setClickListeners(createMemberCardClickListeners());
        memberCardAdapter.set(memberCardsMo);

        final AdapterModule goodsMo = new AdapterModule(null,
                BR.good, BR.goodPosition, true);
        goodsMo.setClickListeners(createGoodClickListeners());
        goodAdapter.set(goodsMo);
    }

    private void initDiscoveryService() {
        discoveryService = ShawshankServiceManager.getSafeShawshankService(ArticleService.class.getName(), DiscoveryRemote.class.getName());
    }

    /**
     * Maps the layout's click variable id to a listener that forwards the tapped position.
     */
    private SparseArray<OnClickListener> createArticleClickListeners() {
        final SparseArray<OnClickListener> listenerSparseArray = new SparseArray<>();
        listenerSparseArray.append(BR.onArticleItemClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                onArticleClicked(position);
            }
        });
        return listenerSparseArray;
    }

    private SparseArray<OnClickListener> createMemberCardClickListeners() {
        final SparseArray<OnClickListener> listenerSparseArray = new SparseArray<>();
        // A single listener is registered under two click ids, so both the bottom-right control
        // and the whole card open the same detail screen.
        final OnClickListener onCardListener = new OnClickListener() {
            @Override
            public void onClick(int position) {
                onMemberCardClicked(position);
            }
        };
        listenerSparseArray.append(BR.rightBottomClick, onCardListener);
        listenerSparseArray.append(BR.memberCardItemClick, onCardListener);
        return listenerSparseArray;
    }

    private SparseArray<OnClickListener> createGoodClickListeners() {
        final SparseArray<OnClickListener> listenerSparseArray = new SparseArray<>();
        listenerSparseArray.append(BR.onGoodItemClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                // The size check guards against a position past the current list, and the null
                // goods id check ignores entries without an id. Only then does the click go
                // through the full buyGood checks.
                if (goodAdapter.get().items.size() > position && goodAdapter.get().items.get(position).getGoodsId() != null) {
                    buyGood(goodAdapter.get().items.get(position));
                }
            }
        });
        return listenerSparseArray;
    }

    private void createDiscoveryCallback() {
        // A single listener is reused for every request. Its flag handling assumes
        // loadDiscoveryInfo has already set refreshing for the current call.
        discoveryInfoListener = new DefaultMtopResultListener<DiscoveryInfoMo>() {
            @Override
            public void onSuccess(DiscoveryInfoMo discoveryInfoMo) {
                handleSuccess(discoveryInfoMo);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // A pull-to-refresh already shows its own indicator, so the loading flag is raised
                // only for non-refresh loads.
                if (!refreshing.get()) {
                    loading.set(true);
                }
            }

            // Called from onSuccess after the base listener's handling. The flag that was raised
            // is the one cleared: loading for a normal load, refreshing for a pull refresh.
            public void handleSuccess(DiscoveryInfoMo discoveryInfoMo) {
                super.onSuccess(discoveryInfoMo);
                discoveryLoaded = true;
                if (!refreshing.get()) {
                    loading.set(false);
                } else {
                    refreshing.set(false);
                }

                bindDiscoveryInfo(discoveryInfoMo);
            }

            @Override
            public void onFail(int mtopReturnCode, int serviceReturnCode, String resultMsg) {
                super.onFail(mtopReturnCode, serviceReturnCode, resultMsg);
                discoveryLoaded = true;
                if (!refreshing.get()) {
                    loading.set(false);
                } else {
                    refreshing.set(false);
                }

                // On failure the state view shows the server message with the network-error image.
                // The previously bound lists are left in place.
                ViewStateApplier.applyState(stateView, resultMsg, true, true, R.mipmap.net_work_error);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // force=true means a resume with no cinema never opens city selection. It loads only if
        // nothing has been loaded yet for the current cinema.
        refreshCinema(true);
    }

    public void loadDiscoveryInfo(boolean isRefresh) {
        // This is set even when no cinema exists and no request is sent. In that case a pull
        // refresh is left unresolved by any callback.
        refreshing.set(isRefresh);
        if (cinema != null) {
            // The request uses the cinema link id, the cached city code, the fixed "ALL" value and
            // channelType "2".
            final GetDiscoveryInfoRequest getDiscoveryInfoRequest =
                    new GetDiscoveryInfoRequest(cinema.getCinemaLinkId(),
                            AppCache.getSelectCityCode(), "ALL", channelType);
            discoveryService
                    .getDiscoveryInfo(requestTag, getDiscoveryInfoRequest, discoveryInfoListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        // request code 1 is used when opening the location selection
        if(requestCode == 1 && responseCode == Activity.RESULT_OK) {
            // Records the newly chosen city as the last city before the cinema is re-resolved
            // against it.
            AppCache.setLastCity(AppCache.getSelectCityCode());

            // Passing true here, unlike refreshCinema, resolves the cinema after a city change.
            // The changeLoadedToFalse flag is consumed once so a new cinema forces a fresh load.
            cinema = CinemaManager.getInstance().resolveCinema(cinema, true);
            if(cinema != null && cinema.changeLoadedToFalse) {
                discoveryLoaded = false;
                cinema.changeLoadedToFalse = false;
            }

            if(cinema != null) {
                loadDiscoveryInfo(false);
            } else { // 无影院显示
                toastMessage.set(TicketApplication.getStr(R.string.pls_select_cinema));
            }
        }
    }

    private void onArticleClicked(int position) {

        // The size and null article id checks skip taps on padding entries or on positions beyond
        // the list.
        if (articleAdapter.get().items.size() > position && articleAdapter.get().items.get(position).getArticleId() != null) {
            ObjectFactory.newArticleDetailNavigator()
                    .params(ArticleIntentBuilder.create()
                    .setArticleVo(articleAdapter.get().items.get(position)))
                    .start(activity);
        }
    }

    private void onMemberCardClicked(int position) {
        if (memberCardAdapter.get().items.size() > position  && memberCardAdapter.get().items.get(position).getCardNumber() != null) {
            ObjectFactory.newMemberCardDetailNavigator()
                    .params(MemberCardIntent.create().setMemberCard(memberCardAdapter.get().items.get(position)))
                    .start(activity);
        }
    }

    private void bindDiscoveryInfo(DiscoveryInfoMo discoveryInfoMo) {

        // All three lists are reset first, so a null response leaves them null and is shown as the
        // empty state.
        articles = null;
        memberCards = null;
        goods = null;
        if (discoveryInfoMo != null) {
            articles = buildArticles(discoveryInfoMo);
            memberCards = buildMemberCards(discoveryInfoMo);
            goods = buildGoods(discoveryInfoMo);
        }

        // The empty state is shown only when all three lists are null or empty. If any one has
        // data, the empty view is hidden.
        if (AppUtils.getInstance().isEmpty(articles) && AppUtils.getInstance().isEmpty(memberCards)
                && AppUtils.getInstance().isEmpty(goods)) {
            ViewStateApplier.applyState(stateView, TicketApplication.getStr(R.string.no_discoveries),
                    true, true, R.mipmap.empty_data);
        } else {
            stateView.setShowEmpty(false);
        }
        updateArticleAdapter();
        updateMemberCardAdapter();
        updateGoodAdapter();

        // flip the value so observers are notified on every bind
        toggleValue ^= -1;
        visibilityState.set(toggleValue);
    }

    /**
     * Returns null, not an empty list, when the response has no articles. That makes hasArticles
     * false and hides the section.
     */
    private ArrayList<ArticleVo> buildArticles(DiscoveryInfoMo discoveryInfoMo) {
        ArrayList<ArticleVo> infos = null;
        if (!AppUtils.getInstance().isEmpty(discoveryInfoMo.articles)) {
            infos = new ArrayList<>(discoveryInfoMo.articles.size());
            for (ArticleMo articleMo : discoveryInfoMo.articles) {
                infos.add(new ArticleVo(articleMo));
            }
        }

        return infos;
    }

    /**
     * Always returns a list, possibly empty. Whenever the response is non-null, memberCards is
     * therefore non-null, and updateMemberCardAdapter pads it to two entries.
     */
    private ArrayList<MemberCardVo> buildMemberCards(DiscoveryInfoMo discoveryInfoMo) {
        ArrayList<MemberCardVo> infos = new ArrayList<>();
        if (!AppUtils.getInstance().isEmpty(discoveryInfoMo.cards)) {
            MemberCardListVo memberCardListVo = new MemberCardListVo(discoveryInfoMo.cards, false);
            infos.addAll(memberCardListVo.listMemberCardVo);
        }

        return infos;
    }

    /**
     * Returns null only when the goods block is absent. Groups are appended in a fixed order:
     * group packages (type 2), packages (0), single items (1), then promotions (3). For example,
     * one package and two single items give types [0, 1, 1].
     */
    private ArrayList<GoodVo> buildGoods(DiscoveryInfoMo discoveryInfoMo) {
        if (discoveryInfoMo.goods != null) {
            ArrayList<GoodVo> result = new ArrayList<>();
            GoodsMo goodsMo = discoveryInfoMo.goods;

            final AppUtils appUtils = AppUtils.getInstance();
            if (!appUtils.isEmpty(goodsMo.groupPackageGoodsInfo)) { // 套票
                addGoods(result, goodsMo.groupPackageGoodsInfo, 2);
            }
            if (!appUtils.isEmpty(goodsMo.packageGoodsInfo)) {
                addGoods(result, goodsMo.packageGoodsInfo, 0);
            }
            if (!appUtils.isEmpty(goodsMo.goodsInfo)) { // 单品
                addGoods(result, goodsMo.goodsInfo, 1);
            }
            if (!appUtils.isEmpty(goodsMo.promotionGoodsInfos)) { // 活动商品
                addGoods(result, goodsMo.promotionGoodsInfos, 3);
            }

            return result;
        }

        return null;
    }

    /**
     * Each model is wrapped and tagged with its group's type, preserving the source order within a
     * group.
     */
    private void addGoods(List<GoodVo> infos, List<GoodMo> goods, int type) {
        for (GoodMo good : goods) {
            GoodVo goodVo = new GoodVo(good);
            goodVo.setType(type);
            infos.add(goodVo);
        }
    }

    /**
     * A non-null list is padded with placeholder entries to at least two. For example, one real
     * article gives [article, placeholder], while five stay five. A null list leaves the adapter
     * empty and hasArticles false.
     */
    private void updateArticleAdapter() {
        ArrayList<ArticleVo> lists = new ArrayList<>();
        if (articles != null) {
            lists.addAll(articles);
            while (lists.size() < 2) {
                lists.add(new ArticleVo(null));
            }
            hasArticles.set(true);
        } else {
            hasArticles.set(false);
        }
        // The adapter's existing item list is cleared and refilled rather than replaced, so the
        // same list object stays attached to the adapter.
        articleAdapter.get().items.clear();
        articleAdapter.get().items.addAll(lists);
    }

    private void updateMemberCardAdapter() {
        ArrayList<MemberCardVo> lists = new ArrayList<>();
        if (memberCards != null) {
            lists.addAll(memberCards);
            while (lists.size() < 2) {
                lists.add(new MemberCardVo(null));
            }
            hasMemberCards.set(true);
        } else {
            hasMemberCards.set(false);
        }
        memberCardAdapter.get().items.clear();
        memberCardAdapter.get().items.addAll(lists);
    }

    /**
     * Goods are padded to at least three entries. For example, an empty but non-null goods list
     * becomes three placeholders, with hasGoods still true.
     */
    private void updateGoodAdapter() {
        ArrayList<GoodVo> lists = new ArrayList<>();
        if (goods != null) {
            lists.addAll(goods);
            while (lists.size() < 3) {
                lists.add(new GoodVo(null));
            }
            hasGoods.set(true);
        } else {
            hasGoods.set(false);
        }
        goodAdapter.get().items.clear();
        goodAdapter.get().items.addAll(lists);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels any request still pending under this instance's tag before the loading flag is
        // cleared.
        discoveryService.cancel(requestTag);
        loading.set(false);
    }

    public void refreshCinema(boolean force) {
        // Passing false re-resolves without a city change. A null result with force false sends
        // the user to city selection.
        cinema = CinemaManager.getInstance().resolveCinema(cinema, false);

        if(cinema != null && cinema.changeLoadedToFalse) {
            discoveryLoaded = false;
            cinema.changeLoadedToFalse = false;
        }

        if (this.cinema == null && !force) {
            selectCinema();
        } else if(!discoveryLoaded) {
            loadDiscoveryInfo(false);
        }
    }

    public void selectCinema() {
        AppCache.setLastCity(AppCache.getSelectCityCode());
        // The request code 1 is the one onActivityResult checks to reload after the city is
        // chosen.
        ObjectFactory.newSelectCityNavigator().startForResult(activity, 1);
    }

    public void openArticleList() {
        // Opens the list only when a cinema exists and the article list is non-null. Otherwise a
        // toast message is set instead.
        if (checkDataAvailable(this.articles, R.string.no_articles)) {
            ObjectFactory.newNewArticleListNavigator().start(activity);
        }
    }

    public void openMemberCards() {
        if (checkDataAvailable(this.memberCards, R.string.no_cards)) {
            // Passes the current cinema and the discovery card item layout id to the card list
            // screen.
            ObjectFactory.newCardListNavigator()
                    .params(CinemaCardIntentBuilder.create()
                    .setSelectCinema(cinema)
                    .setType(R.layout.recycle_discovery_card_item))
                    .start(activity);
        }
    }

    public void buyDefaultGood() {
        // A null selection opens the goods screen without a preselected item.
        buyGood(null);
    }

    public void buyGood(GoodVo selectedGood) {
        if (checkDataAvailable(this.goods, R.string.no_cards)) {
            // Without a session token the login flow starts instead, and the chosen item is not
            // kept for after login.
            if (LoginManager.getInstance().hasSessionToken()) {
                ObjectFactory.newSelectGoodsNavigator()
                        .params(GoodSelectIntent.create().setSelectedGood(selectedGood).setSelectCinema(cinema))
                        .start(activity);
            } else {
                LoginManager.getInstance().startLogin();
            }

        }
    }

    /**
     * The cinema check comes first, so a missing cinema always shows the select-cinema message,
     * whatever the data. Non-null but empty data passes the check.
     */
    private boolean checkDataAvailable(Object data, int strId) {
        if (cinema == null) {
            toastMessage.set(TicketApplication.getStr(R.string.pls_select_cinema));
            return false;
        } else if (data == null) {
            toastMessage.set(TicketApplication.getStr(strId));
            return false;
        }

        return true;
    }

}
