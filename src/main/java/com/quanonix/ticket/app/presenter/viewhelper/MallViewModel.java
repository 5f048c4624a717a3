/*
 * Loads the mall data for the selected cinema and turns it into one mixed list of goods and member
 * cards for a data-bound adapter. The constructor builds the adapter, service and result listener.
 * It also resolves the cinema shown in the header. onResume and refreshCinema decide whether to
 * call requestMallInfo, whose listener toggles the loading flags and passes the result through
 * showMallInfo into refreshAdapter. Click listeners read the adapter's current items by position,
 * so they always act on the latest list. The cinema field, resolved again on resume and after
 * cinema selection, gates every request and navigation.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.norrerel.watlas.base.WatlasContext;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.intent.CinemaCardIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.intent.StartMainIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MallHeaderVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardListVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.ShowMoreVo;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.model.MallInfoMo;
import com.quanonix.ticket.biz.service.MallApi;
import com.quanonix.ticket.biz.api.MallRemote;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallViewModel extends BaseViewModel {
    private MallApi mallInfoService;
    private MtopResultListener<MallInfoMo> mallInfoListener;
    private CinemaVo cinema;
    private boolean dataLoaded;
    /**
     * Taken once from this instance's hash code and passed with every mall request, so every
     * request from one view model carries the same tag.
     */
    private int requestTag = hashCode();
    public CommonHeaderContract.View header;
    /**
     * These hold the last built lists or null; validateSelection checks them for null before
     * opening the goods or card screens.
     */
    private List<Object> cardItems, goodItems;
    /**
     * loading marks a full-screen load the caller asked for, and refreshing marks one started
     * without it; the listener clears whichever of the two is in use.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean refreshing = new ObservableBoolean();
    public ObservableField<String> label = new ObservableField<>();
    public ObservableField<String> errorMessage = new ObservableField<>();
    /**
     * This starts at -100 so the first real value differs from it; loadCount is raised before
     * being published, so the first refresh sets 1, the next 2, and observers see a change on
     * every refresh.
     */
    public ObservableInt observableLoadCount = new ObservableInt(-100);
    public ObservableField<AdapterModule<Object>> adapter = new ObservableField<>();
    public LoadingStateViewModel stateView = new LoadingStateViewModel();
    private final int initialPage = 1;

    private int loadCount = 0; // 加载次数

    /**
     * initAdapter runs first so the click listeners can read the adapter. The service and listener
     * must exist before any requestMallInfo call reaches the network.
     */
    public MallViewModel() {
        initAdapter();
        initService();
        initListener();
        refreshHeader();
    }

    /**
     * 刷新头部视图
     */
    public void refreshHeader() {
        // This replaces the cached cinema with whatever CinemaManager resolves from it, and the
        // result may be null.
        cinema = CinemaManager.getInstance().resolveCinema(cinema, false);
        // The title bar is built only once; later calls only update its left label.
        if (this.header == null) {
            this.header = new TitleBarVo(View.GONE, "", View.GONE, null,
                    TicketApplication.getStr(R.string.mall));
        }
        if (cinema != null && header != null) {
            header.setLeftLabel(cinema.getShortName());
        }
    }

    /**
     * Layout ids and view-type ids are keyed by the item's class name, so each item class in the
     * list picks its row layout and type from these maps.
     */
    private void initAdapter() {
        Map<Object, Integer> layout = new HashMap<>();
        // 物品
        layout.put(GoodVo.class.getName(), 103);
        // 卡
        layout.put(MemberCardVo.class.getName(), 142);
        // 精品商城title
        layout.put(MallHeaderVo.class.getName(), 27);
        // 查看更多视图
        layout.put(ShowMoreVo.class.getName(), 34);

        Map<Object, Integer> type = new HashMap<>();
        // 物品
        type.put(GoodVo.class.getName(), 269);
        // 卡
        type.put(MemberCardVo.class.getName(), 173);
        // 查看更多视图
        type.put(ShowMoreVo.class.getName(), 288);

        AdapterModule<Object> adapterModule = new AdapterModule<Object>(null, layout, type);

        // Keys are binding variable ids. Both the card body and its bottom-right control share one
        // listener, so either tap opens the card page.
        final SparseArray<OnClickListener> clickListeners = new SparseArray<>();

        clickListeners.put(BR.onGoodItemClick, this.goodsClickListener());
        OnClickListener cardClick = this.cardClickListener();
        clickListeners.put(BR.rightBottomClick, cardClick);
        clickListeners.put(BR.memberCardItemClick, cardClick);
        clickListeners.put(BR.showAllClick, this.showMoreClickListener());

        adapterModule.setClickListeners(clickListeners);
        adapter.set(adapterModule);
    }

    private void initService() {
        // The service is looked up by its interface and remote class names; every mall request
        // goes through this instance.
        mallInfoService = ShawshankServiceManager.getSafeShawshankService(MallApi.class.getName(), MallRemote.class.getName());
    }

    private void initListener() {
        // The listener is created once and reused for every request, so its callbacks change this
        // view model's flags and state view directly.
        this.mallInfoListener = new DefaultMtopResultListener<MallInfoMo>() {
            @Override
            public void onSuccess(MallInfoMo mallInfoMo) {
                handleMallInfo(mallInfoMo);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // When a full load spinner is already showing, the pull-to-refresh indicator is
                // left off so only one indicator is visible.
                if (!loading.get()) {
                    refreshing.set(true);
                }
            }

            // dataLoaded is set before the list is built, so refreshCinema will not fetch again on
            // resume until the cinema changes or a request is forced.
            public void handleMallInfo(MallInfoMo mallInfoMo) {
                super.onSuccess(mallInfoMo);
                dataLoaded = true;
                if (!loading.get()) {
                    refreshing.set(false);
                } else {
                    loading.set(false);
                }
                // 展示商城信息
                showMallInfo(mallInfoMo);
            }

            @Override
            public void onFail(int actionType, int code, String msg) {
                // A failure also counts as loaded, so resuming will not retry by itself; the state
                // view shows the message with its button and the network error image.
                super.onFail(actionType, code, msg);
                dataLoaded = true;
                if (!loading.get()) {
                    refreshing.set(false);
                } else {
                    loading.set(false);
                }
                // 请求错误
                ViewStateApplier.applyState(stateView, msg, true, true, R.mipmap.net_work_error);
            }
        };
    }

    /**
     * Both lists are reset first so a null result leaves no stale items, and the empty state is
     * then shown.
     */
    private void showMallInfo(MallInfoMo mallInfoMo) {
        cardItems = null;
        goodItems = null;
        if (mallInfoMo != null) {
            cardItems = buildCardList(mallInfoMo);
            goodItems = buildGoodsList(mallInfoMo);
        }
        // The empty state appears only when both cards and goods are empty; one non-empty list is
        // enough to fill the adapter.
        if (AppUtils.getInstance().isEmpty(cardItems) && AppUtils.getInstance().isEmpty(goodItems)) {
            ViewStateApplier.applyState(stateView, TicketApplication.getStr(R.string.no_discoveries), false, true, R.mipmap.empty_data);
        } else {
            stateView.setShowButton(false);
            refreshAdapter(mallInfoMo.goodsInfoCount, mallInfoMo.cardsCount);
        }
    }

    /**
     * This returns null rather than an empty list when the result has no cards, which keeps
     * validateSelection's null check meaningful.
     */
    private ArrayList<Object> buildCardList(MallInfoMo mallInfoMo) {
        ArrayList<Object> cardListToList = null;
        if (!AppUtils.getInstance().isEmpty(mallInfoMo.cards)) {
            cardListToList = new ArrayList<>();
            MemberCardListVo cardListVo = new MemberCardListVo(mallInfoMo.cards, false);
            cardListToList.addAll(cardListVo.listMemberCardVo);
        }
        return cardListToList;
    }

    /**
     * Groups are appended in a fixed order with their own type code: group packages as 2, packages
     * as 0, plain goods as 1, promotions as 3. The list stays non-null but may be empty when goods
     * exists with no groups.
     */
    private ArrayList<Object> buildGoodsList(MallInfoMo mallInfoMo) {
        ArrayList<Object> goodsVoToList = null;
        if (mallInfoMo.goods != null) {
            goodsVoToList = new ArrayList<>();
            GoodsMo goodsMo = mallInfoMo.goods;
            AppUtils appUtils = AppUtils.getInstance();
            if (!appUtils.isEmpty(goodsMo.groupPackageGoodsInfo)) {
                addGoods(goodsVoToList, goodsMo.groupPackageGoodsInfo, 2);
            }
            if (!appUtils.isEmpty(goodsMo.packageGoodsInfo)) {
                addGoods(goodsVoToList, goodsMo.packageGoodsInfo, 0);
            }
            if (!appUtils.isEmpty(goodsMo.goodsInfo)) {
                addGoods(goodsVoToList, goodsMo.goodsInfo, 1);
            }
            if (!appUtils.isEmpty(goodsMo.promotionGoodsInfos)) {
                addGoods(goodsVoToList, goodsMo.promotionGoodsInfos, 3);
            }
        }
        return goodsVoToList;
    }

    /**
     * A good with categories gets type 2 whatever group it came from; for example, a promotion
     * item with categories is typed 2, not 3.
     */
    private void addGoods(List<Object> goodsVoToList, List<GoodMo> list, int type) {
        for (GoodMo goodsInfo : list) {
            GoodVo goodVo = new GoodVo(goodsInfo);
            // 带分类的商品统一按类型2处理
            if (!AppUtils.getInstance().isEmpty(goodVo.getCategories())) {
                goodVo.setType(2);
            } else {
                goodVo.setType(type);
            }
            goodsVoToList.add(goodVo);
        }
    }

    private void refreshAdapter(int goodsInfoCount, int cardCount) {
        // Items are cleared first, then rebuilt as goods title, goods, optional show-more, card
        // title, cards, and a closing ShowMoreVo.
        adapter.get().setItems(null);
        // good list和标题view
        if (!AppUtils.getInstance().isEmpty(goodItems)) {
            MallHeaderVo goodTitle = new MallHeaderVo(TicketApplication.getStr(R.string.goods_title),
                    TicketApplication.getRes().getColor(R.color.color_mall_goods), R.drawable.icon_fire, false);
            adapter.get().addItem(goodTitle);
            adapter.get().addItems(goodItems);
            // The server total is compared with the items received. For example, 4 goods shown out
            // of 10 appends a show-more row for goods.
            if (goodItems.size() < goodsInfoCount) {
                ShowMoreVo goodShowMore = new ShowMoreVo(GoodVo.class.getName(), false);
                adapter.get().addItem(goodShowMore);
            }
        }
        // card list和标题view
        if (!AppUtils.getInstance().isEmpty(cardItems)) {
            // 标题view
            boolean noGoodList = !AppUtils.getInstance().isEmpty(adapter.get().items);
            MallHeaderVo cardTitle = new MallHeaderVo(TicketApplication.getStr(R.string.hot_sale_member_card),
                    TicketApplication.getRes().getColor(R.color.color_mall_cards), R.drawable.icon_vip, noGoodList);
            adapter.get().addItem(cardTitle);
            adapter.get().addItems(cardItems);
            // card 更多
            if (cardItems.size() < cardCount) {
                ShowMoreVo cardShowMore = new ShowMoreVo(MemberCardVo.class.getName(), false);
                adapter.get().addItem(cardShowMore);
            } else {
                ShowMoreVo emptyShowMore = new ShowMoreVo();
                adapter.get().addItem(emptyShowMore);
            }
        } else {
            ShowMoreVo emptyShowMore = new ShowMoreVo();
            adapter.get().addItem(emptyShowMore);
        }
        // 每次刷新都会执行loadCount递增
        ++loadCount;
        observableLoadCount.set(loadCount);
    }

    private OnClickListener cardClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(int position) {
                // The position is checked against the live item list, the item must be a
                // MemberCardVo, and it must have a card number; any other tap is ignored.
                if (adapter.get().items.size() > position && MemberCardVo.class.isInstance(adapter.get().items.get(position))
                        && ((MemberCardVo) adapter.get().items.get(position)).getCardNumber() != null) {
                    MemberCardVo memberCardVo = (MemberCardVo) adapter.get().items.get(position);
                    String syUrl = H5UrlBuilder.getCardRuleWithApplyUrl(memberCardVo.getUsePolicyId(), memberCardVo.getCardCinemaLinkId(), "SHOPPING_MALL");
                    HashMap<String, String> param = new HashMap<>();
                    param.put("url", syUrl);
                    param.put("title", TicketApplication.getStr(R.string.card_detail_title));
                    // The card rule page opens as an H5 page through the navigator service, with
                    // its URL and a fixed title as parameters.
                    WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", param);
                }
            }
        };
    }

    private OnClickListener goodsClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (adapter.get().items.size() > position && GoodVo.class.isInstance(adapter.get().items.get(position))
                        && ((GoodVo) adapter.get().items.get(position)).getGoodsId() != null) {
                    openGoodsDetail((GoodVo) adapter.get().items.get(position));
                }
            }
        };
    }

    private OnClickListener showMoreClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(int position) {
                // The show-more row's class name decides the target: goods opens goods selection
                // with no preselected good, cards opens card creation, and any other value does
                // nothing.
                if (adapter.get().items.size() > position && ShowMoreVo.class.isInstance(adapter.get().items.get(position))) {
                    if (GoodVo.class.getName().equals(((ShowMoreVo) adapter.get().items.get(position)).getShowMoreClassType())) {
                        openGoodsDetail(null);
                    } else if (MemberCardVo.class.getName().equals(((ShowMoreVo) adapter.get().items.get(position)).getShowMoreClassType())) {
                        createCard();
                    }
                }
            }
        };
    }

    /**
     * The card list opens with the current cinema and the "createCard" card type, but only after
     * validateSelection passes.
     */
    private void createCard() {
        if (validateSelection(cardItems, R.string.no_cards)) {
            ObjectFactory.newCardListNavigator()
                    .params(CinemaCardIntentBuilder.create()
                            .setSelectCinema(cinema)
                            .setType(R.layout.recycle_discovery_card_item)
                            .setCardType("createCard")).start(activity);
        }
    }

    /**
     * selectedGood may be null, as the show-more row passes; the goods screen then opens with
     * nothing preselected.
     */
    public void openGoodsDetail(GoodVo selectedGood) {
        if (validateSelection(goodItems, R.string.no_goods)) {
            // Without a session token the login flow starts instead, and the goods screen is not
            // opened afterwards by this code.
            if (LoginManager.getInstance().hasSessionToken()) {
                ObjectFactory.newSelectGoodsNavigator()
                        .params(GoodSelectIntent.create()
                                .setSelectedGood(selectedGood)
                                .setSelectCinema(cinema))
                        .start(activity);
            } else {
                LoginManager.getInstance().startLogin();
            }
        }
    }

    /**
     * The cinema is checked first, so with no cinema the cinema prompt is shown even when the
     * collection is also null; an empty but non-null collection passes.
     */
    private boolean validateSelection(Object verificationCollection, int msg) {
        if (cinema == null) {
            errorMessage.set(TicketApplication.getStr(R.string.pls_select_cinema));
            return false;
        }

        if (verificationCollection == null) {
            errorMessage.set(TicketApplication.getStr(msg));
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        // Passing force=true means resuming never opens cinema selection by itself; it only
        // fetches when data has not been loaded.
        super.onResume();
        refreshCinema(true, false);
    }

    /**
     * The loading flag is set only when asked and never cleared here. Without a cinema no request
     * is sent, so the listener does not reset the flag.
     */
    public void requestMallInfo(boolean showLoading) {
        if (showLoading) {
            this.loading.set(showLoading);
        }
        if (cinema != null) {
            mallInfoService.getMallInfo(requestTag, AppCache.getSelectCityCode(), cinema.getCinemaLinkId(), this.mallInfoListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 70 matches openCinemaSelect; only a successful return updates the last city
        // and the cinema.
        if (requestCode == 70 && resultCode == Activity.RESULT_OK) {
            AppCache.setLastCity(AppCache.getSelectCityCode());
            cinema = CinemaManager.getInstance().resolveCinema(cinema, false);
            // The cinema's changeLoadedToFalse flag is consumed here: dataLoaded is reset and a
            // background request starts, so a new cinema reloads without the full spinner.
            if (cinema != null && cinema.changeLoadedToFalse) {
                dataLoaded = false;
                cinema.changeLoadedToFalse = false;
                requestMallInfo(false);
            }
            if (cinema != null && header != null) {
                // The label uses the full cinema name here, while refreshHeader uses the short
                // name.
                header.setLeftLabel(cinema.getName());
            } else {
                errorMessage.set(TicketApplication.getStr(R.string.pls_select_cinema));
            }
        }
    }

    /**
     * force suppresses opening cinema selection when no cinema resolves, and isReqest both forces
     * a request and shows the loading spinner. For example, (false, false) with no cinema opens
     * selection, while (true, false) after a load does nothing.
     */
    public void refreshCinema(boolean force, boolean isReqest) {
        cinema = CinemaManager.getInstance().resolveCinema(cinema, false);
        // A consumed change flag clears dataLoaded, so the branch below fetches the new cinema's
        // data.
        if (cinema != null && cinema.changeLoadedToFalse) {
            dataLoaded = false;
            cinema.changeLoadedToFalse = false;
        }
        if (cinema == null && !force) {
            openCinemaSelect();
        } else {
            if (!dataLoaded || isReqest) {
                requestMallInfo(isReqest);
            }
        }
    }

    public void openCinemaSelect() {
        // Navigation is skipped when there is no live activity; the result comes back to
        // onActivityResult with code 70.
        if (activity == null || activity.isFinishing()) return;
        ObjectFactory.newCinemaListNavigator().params(StartMainIntent.of().setStartMainWhenBack(false))
                .startForResult(activity, 70);
    }

}
