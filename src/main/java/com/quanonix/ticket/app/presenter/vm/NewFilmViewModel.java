/*
 * Backs a two-tab film screen, showing either the "hot" or the "coming" list, plus a banner strip,
 * and pushes results into the attached NewFilmFragment. setParamsAndRefresh or refresh resets the
 * per-tab first-load flags. loadFilms then either requests the selected tab's list or re-shows the
 * one already stored, and always requests banners. The anonymous result listeners turn responses
 * into FilmListVo and AdVo objects, fill the adapters and toggle the fragment's lists. Click
 * listeners resolve positions against the selected tab to open film details, buy tickets or mark a
 * film as wanted. onActivityResult updates the stored list after the detail page returns.
 */
package com.quanonix.ticket.app.presenter.vm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.AdRouter;
import com.quanonix.ticket.app.presenter.helper.PushAlarmHelper;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.intent.StartMainIntent;
import com.quanonix.ticket.app.presenter.intent.result.ActivityResultParser;
import com.quanonix.ticket.app.presenter.intent.result.ActivityResultVo;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmListVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.ViewStateApplier;
import com.quanonix.ticket.app.ui.activity.FilmDetailNavigator;
import com.quanonix.ticket.app.ui.fragment.NewFilmFragment;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.request.FilmClickLikeRequest;
import com.quanonix.ticket.biz.request.GetAdvertisementsRequest;
import com.quanonix.ticket.biz.requestMo.FilmListRequest;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.biz.api.FilmRemote;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewFilmViewModel extends BaseViewModel {
    private static final String TAG = "af";
    /**
     * Values stored in selectedType. Each branch here compares against TYPE_HOT, so any other
     * value is handled as the coming tab.
     */
    public static final String TYPE_COMING = "COMING";
    public static final String TYPE_HOT = "HOT";
    /**
     * Passed to startForResult when opening film details and matched again in onActivityResult to
     * sync the wanted state.
     */
    public static final int REQUEST_CODE_FILM_DETAIL = 10240;
    /**
     * Shared loading/empty state for both tabs: showEmptyView fills it with the no-film tip, and a
     * successful list display turns its loading flag off.
     */
    public LoadingStateViewModel emptyStateHelper = new LoadingStateViewModel();
    /**
     * 城市code
     */
    private String cityCode;
    /**
     * Sent together with cityCode in both film list requests and the banner request, so both must
     * be set before loading.
     */
    private String cinemaLinkId;
    /**
     * 当前tab
     */
    public ObservableField<String> selectedType = new ObservableField<>(TYPE_HOT);
    /**
     * 首页轮播的广告
     */
    private List<AdVo> bannerList;
    /**
     * 热映的电影列表
     */
    private FilmListVo hotFilmList;
    /**
     * 即将上映电影列表
     */
    private FilmListVo comingFilmList;
    /**
     * Attached through setView; the list, banner and loading callbacks check it for null, so
     * results that arrive with no fragment only update stored data.
     */
    private NewFilmFragment view;
    /**
     * Created in the constructor with no items; showHotFilms replaces its items each time the hot
     * list loads.
     */
    public AdapterModule<FilmSimpleVo> hotAdapter;
    public AdapterModule<FilmSimpleVo> comingAdapter;
    /**
     * 影片服务
     */
    private FilmService filmService;
    /**
     * 点赞服务
     */
    private CommentService filmLikeService;
    /**
     * 即将上映列表是否需要首次加载
     */
    private boolean comingFirstLoad = true;
    /**
     * 热映列表是否需要首次加载
     */
    private boolean hotFirstLoad = true;
    /**
     * 广告服务
     */
    private AdvertisementService advertisementService;
    /**
     * Read once in loadStrings; loadingTip feeds the loading dialog and noFilmListTip feeds the
     * empty state.
     */
    private String loadingTip;
    private String noFilmListTip;
    /**
     * 列表项点击购票
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(int position) {
            if (AppUtils.getInstance().isFastClick()) {
                return;
            }
            onItemClick(position);
        }
    };

    /**
     * Strings and services are prepared before any load can run, and both adapters exist before
     * any result arrives, so the adapter null checks in showHotFilms and showComingFilms pass once
     * construction finishes.
     */
    public NewFilmViewModel(Activity activity) {
        super(activity);
        loadStrings();
        initServices();
        initHotAdapter();
        initComingAdapter();
    }

    /**
     * Each service is looked up by its interface name plus its implementation class name.
     */
    private void initServices() {
        filmService = ShawshankServiceManager.getSafeShawshankService(FilmService.class.getName(), FilmRemote.class.getName());
        filmLikeService = ShawshankServiceManager.getSafeShawshankService(CommentService.class.getName(), FilmCommentRemote.class.getName());
        advertisementService = ShawshankServiceManager.getSafeShawshankService(AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
    }

    @Override
    protected void loadStrings() {
        noFilmListTip = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_film_list);
        loadingTip = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_film_list);
    }

    /**
     * Registers two click ids on the hot adapter: one opens film details without a shared element,
     * and the other buys through itemClickListener. Both look up the film via getFilmAt, which
     * reads the selected tab's list, not this adapter.
     */
    public void initHotAdapter() {
        hotAdapter = new AdapterModule<>(null, 192, 222);
        SparseArray<OnClickListener> clickListenerSparseArray = new SparseArray<>();
        clickListenerSparseArray.append(315, new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (AppUtils.getInstance().isFastClick()) {
                    return;
                }
                openFilmDetail(null, position);
            }
        });
        clickListenerSparseArray.append(29, itemClickListener);
        hotAdapter.setClickListeners(clickListenerSparseArray);
    }

    /**
     * Same wiring as the hot adapter; the detail and buy actions resolve positions through
     * getFilmAt for whichever tab is selected.
     */
    public void initComingAdapter() {
        comingAdapter = new AdapterModule<>(null, 192, 222);
        SparseArray<OnClickListener> clickListenerSparseArray = new SparseArray<>();
        clickListenerSparseArray.append(315, new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (AppUtils.getInstance().isFastClick()) {
                    return;
                }
                openFilmDetail(null, position);
            }
        });
        clickListenerSparseArray.append(29, itemClickListener);
        comingAdapter.setClickListeners(clickListenerSparseArray);
    }

    /**
     * type must be non-null. Switching calls loadFilms, which fetches only if that tab has not
     * loaded since the last refresh, and it reloads banners either way.
     */
    public void changeFilmType(String type) {
        //防止重复切换
        if (type.equals(selectedType.get())) {
            return;
        }
        selectedType.set(type);
        loadFilms();
    }

    /**
     * Stores the new city and cinema before refreshing, so every request issued by refresh uses
     * them.
     */
    public void setParamsAndRefresh(String cityCode, String cinemaLinkId) {
        setCityCode(cityCode);
        setCinemaLinkId(cinemaLinkId);
        refresh();
    }


    /**
     * Setting both flags means the current tab is fetched now and the other tab is fetched the
     * next time it is selected.
     */
    public void refresh() {
        setComingFirstLoad(true);
        setHotFirstLoad(true);
        loadFilms();
    }

    /**
     * Example: after refresh with HOT selected, hotFirstLoad is cleared and loadHotFilms runs.
     * Switching to COMING fetches that list, and switching back to HOT only re-shows the stored
     * list. The flag is cleared before the request, so a failed request is not retried until the
     * next refresh.
     */
    public void loadFilms() {
        if (TYPE_HOT.equals(selectedType.get())) {
            if (hotFirstLoad) {
                hotFirstLoad = false;
                loadHotFilms();
            } else {
                showCurrentFilms();
            }
        } else {
            if (comingFirstLoad) {
                comingFirstLoad = false;
                loadComingFilms();
            } else {
                showCurrentFilms();
            }
        }
        // Banners are requested on every call, including plain tab switches that reuse stored
        // lists.
        loadBanners();
    }

    /**
     * 加载热映电影列表
     */
    protected void loadHotFilms() {
        // Both lists are requested with the same city, size argument and cinema id; only the
        // service method and listener differ.
        FilmListRequest request = new FilmListRequest(cityCode, "LARGE", cinemaLinkId);
        filmService.getPublicFilmSimpleList(hashCode(), request, hotListListener);
    }

    /**
     * 加载即将上映电影列表
     */
    protected void loadComingFilms() {
        FilmListRequest request = new FilmListRequest(cityCode, "LARGE", cinemaLinkId);
        // The coming-list request is flagged NEED_LOGIN only when a session token exists;
        // otherwise the flag keeps its default.
        if (LoginManager.getInstance().hasSessionToken()) {//已登录时设置NEED_LOGIN
            request.getParams().NEED_LOGIN = true;
        }
        filmService.getReturnFilmSimpleList(hashCode(), request, comingListListener);
    }

    public void loadBanners() {
        GetAdvertisementsRequest getAdvertisementsRequest = new GetAdvertisementsRequest();
        getAdvertisementsRequest.advertType = "APP_BANNER";
        getAdvertisementsRequest.cityCode = cityCode;
        getAdvertisementsRequest.cinemaLinkId = cinemaLinkId;
        advertisementService.getAdvertisements(hashCode(), getAdvertisementsRequest, bannerListener);
    }

    /**
     * An empty result shows the empty view first. The show method then returns early on the empty
     * list, so the empty view stays while the empty FilmListVo is still stored for later lookups.
     */
    private synchronized void handleFilmListResult(List<FilmSimpleMo> filmSimpleMos, String type, boolean cache) {
        if (AppUtils.getInstance().isEmpty(filmSimpleMos)) {
            showEmptyView();
        }
        if (TYPE_HOT.equals(type)) {
            hotFilmList = new FilmListVo(filmSimpleMos, "filmTypeHot");
            showHotFilms(hotFilmList.getFilmList());
        } else {
            comingFilmList = new FilmListVo(filmSimpleMos, "filmTypeComing");
            showComingFilms(comingFilmList.getFilmList());
        }
    }


    /**
     * With an empty list or no adapter, this returns without changing visibility. Otherwise it
     * fills the adapter, ends loading, shows the hot list and hides the coming one.
     */
    public void showHotFilms(List<FilmSimpleVo> filmList) {
        if (AppUtils.getInstance().isEmpty(filmList)) {
            return;
        }
        if (hotAdapter == null) {
            return;
        }

        hotAdapter.setItems(filmList);
        emptyStateHelper.setShowLoading(false);
        setHotListVisible(true);
        setComingListVisible(false);
    }

    /**
     * Mirror of showHotFilms for the coming tab: it fills the coming adapter and leaves only that
     * list visible.
     */
    public void showComingFilms(List<FilmSimpleVo> filmList) {
        if (AppUtils.getInstance().isEmpty(filmList)) {
            return;
        }
        if (comingAdapter == null) {
            return;
        }
        comingAdapter.setItems(filmList);
        emptyStateHelper.setShowLoading(false);
        setHotListVisible(false);
        setComingListVisible(true);
    }

    /**
     * Re-shows a tab from stored data without a request. Passing 0 checks that the stored list
     * exists, has films and has a non-empty first entry; otherwise the empty view is shown.
     */
    public void showCurrentFilms() {
        if (TYPE_HOT.equals(selectedType.get())) {
            if (isHotListEmpty(0)) {
                showEmptyView();
                return;
            }
            emptyStateHelper.setShowLoading(false);
            setHotListVisible(true);
            setComingListVisible(false);
        } else {
            if (isComingListEmpty(0)) {
                showEmptyView();
                return;
            }
            emptyStateHelper.setShowLoading(false);
            setComingListVisible(true);
            setHotListVisible(false);
        }
    }

    /**
     * Applies the no-film tip and empty image to emptyStateHelper, then hides both lists, so only
     * the empty state remains visible.
     */
    public void showEmptyView() {
        ViewStateApplier
                .applyState(emptyStateHelper, noFilmListTip,
                        false, true, R.mipmap.empty_order);
        setHotListVisible(false);
        setComingListVisible(false);
    }

    /**
     * Does nothing until a fragment is attached.
     */
    public void setHotListVisible(boolean visible) {
        if (view != null) {
            view.showHotFilmList(visible);
        }
    }

    public void setComingListVisible(boolean visible) {
        if (view != null) {
            view.showComingFilmList(visible);
        }
    }


    /**
     * On failure, the stored banners are dropped and the fragment switches to its no-banner state.
     */
    private MtopResultListener bannerListener = new DefaultMtopResultListener<List<AdvertisementMo>>() {
        @Override
        public void onSuccess(List<AdvertisementMo> advertisements) {
            handleBannerResult(advertisements);
        }

        @Override
        public void onFail(int requestType, int retCode, String retMsg) {
            bannerList = null;
            //公共的loading在电影列表那边
            if (NewFilmViewModel.this.view != null) {
                //显示没广告
                NewFilmViewModel.this.view.showNoBannerData();
            }
        }
    };
    /**
     * The loading dialog opens in onPreExecute and is closed by both onSuccess and onFail. A
     * failure shows the server message when it is non-empty, then clears hotFilmList, so a later
     * showCurrentFilms on this tab shows the empty view.
     */
    private MtopResultListener hotListListener = new DefaultMtopResultListener<List<FilmSimpleMo>>() {
        @Override
        public void onSuccess(List<FilmSimpleMo> filmList) {
            if (NewFilmViewModel.this.view != null) {
                NewFilmViewModel.this.view.cancelLoadingDialog();
            }
            handleFilmListResult(filmList, TYPE_HOT, true);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (NewFilmViewModel.this.view != null) {
                NewFilmViewModel.this.view.showLoadingDialog(loadingTip);
            }
        }

        @Override
        public void onFail(int requestType, int retCode, String retMsg) {
            if (NewFilmViewModel.this.view != null) {
                NewFilmViewModel.this.view.cancelLoadingDialog();
                if (!AppUtils.getInstance().isEmpty(retMsg)) {
                    NewFilmViewModel.this.view.showTips(retMsg);
                }
            }
            hotFilmList = null;
            showEmptyView();
        }
    };
    /**
     * Same lifecycle as hotListListener, but a failure clears comingFilmList instead.
     */
    private MtopResultListener comingListListener = new DefaultMtopResultListener<List<FilmSimpleMo>>() {
        @Override
        public void onSuccess(List<FilmSimpleMo> filmList) {
            if (NewFilmViewModel.this.view != null) {
                NewFilmViewModel.this.view.cancelLoadingDialog();
            }
            handleFilmListResult(filmList, TYPE_COMING, true);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (NewFilmViewModel.this.view != null) {
                NewFilmViewModel.this.view.showLoadingDialog(loadingTip);
            }
        }

        @Override
        public void onFail(int requestType, int retCode, String retMsg) {
            if (NewFilmViewModel.this.view != null) {
                NewFilmViewModel.this.view.cancelLoadingDialog();
                if (!AppUtils.getInstance().isEmpty(retMsg)) {
                    NewFilmViewModel.this.view.showTips(retMsg);
                }
            }
            comingFilmList = null;
            showEmptyView();
        }
    };

    /**
     * Builds a fresh list on every result; a null or empty response yields an empty list, which
     * selects showNoBannerData. The list is stored even when no fragment is attached.
     */
    private void handleBannerResult(List<AdvertisementMo> advertisements) {
        bannerList = new ArrayList<>();
        if (advertisements != null && advertisements.size() > 0) {
            AdVo adVo;
            for (AdvertisementMo banner : advertisements) {
                adVo = new AdVo(banner);
                bannerList.add(adVo);
            }
        }
        if (view != null) {
            if (AppUtils.getInstance().isEmpty(bannerList)) {
                view.showNoBannerData();
            } else {
                view.setBannerListData(bannerList);
                view.showBannerList();
            }
        }
    }

    /**
     * 跳转影片详情页
     *
     * @param view 用于过渡动画的共享元素，可为null
     */
    public void openFilmDetail(View view, int position) {
        FilmSimpleVo filmSimpleVo = getFilmAt(position);
        openFilmDetailWithView(filmSimpleVo, view);
    }

    /**
     * The shared-element transition is set up only when a view is given and isNotSpecialDevice
     * returns true. The detail page is started for result with REQUEST_CODE_FILM_DETAIL so a
     * wanted change can be synced back, and a see_detail event is recorded.
     */
    void openFilmDetailWithView(FilmSimpleVo filmSimpleVo, View view) {
        FilmDetailNavigator detailActivityParams = ObjectFactory.newFilmDetailNavigator()
                .params(FilmSelectIntent.of().setFilm(filmSimpleVo));
        if (view != null && AppUtils.getInstance().isNotSpecialDevice()) {
            detailActivityParams//使用过渡动画
                    .setSharedView(view)
                    .setTransitionName(TicketApplication.getStr(R.string.film_image_transition_name));
        }
        detailActivityParams.startForResult(activity, REQUEST_CODE_FILM_DETAIL);


        AccountIdCache.getInstance().record(activity.
                getClass().getName(), TicketApplication.getStr(R.string.see_detail));
    }


    /**
     * Resolves the position against the selected tab and hands the film, possibly null, to
     * buyTicket, which ignores null.
     */
    public synchronized void onItemClick( int position) {
        buyTicket(getFilmAt(position));
    }

    /**
     * 购票逻辑，即将上映且不可预售则进想看，
     * 否则跳转购票或影院列表
     */
    public void buyTicket(FilmSimpleVo filmSimpleVo) {
        synchronized (this) {
            if (filmSimpleVo == null) return;
            CinemaVo cinemaVo;
            //单一影院的情况下，直接传影院进去
            if (AppGlobals.flavorConfig.getFirstSelectionLevel() == 1) {

                //先判断缓存的城市Code和选择的城市Code
                String cookieCityCode = AppCache.getCurrentCinemaListCityCode();
                String selectCityCode = AppCache.getSelectCityCode();
                final List<CinemaVo> cinemaVoList;
                // The cached cinema list is used only when it belongs to the currently selected
                // city; a city mismatch forces cinemaVoList to null.
                if (selectCityCode != null && selectCityCode.equals(cookieCityCode)) {
                    cinemaVoList = AppCache.getCurrentCinemaList();
                } else {
                    cinemaVoList = null;
                }
                cinemaVo = cinemaVoList != null && cinemaVoList.size() == 1
                        ? cinemaVoList.get(0) : null;
            } else {
                cinemaVo = AppCache.getCinemaVo();
            }
            if (filmSimpleVo != null){
                if (filmSimpleVo.isComing() && !filmSimpleVo.isPreSell()) {
                    handleWantToSee(filmSimpleVo);
                } else {
                    FilmSelectIntent intent = FilmSelectIntent.of().setFilm(filmSimpleVo)
                            .setFilmId(filmSimpleVo.getFilmId()).setSelectCinema(cinemaVo);
                    // The cinema list is started with request code 1002, which onActivityResult
                    // handles like 123 by storing the selected city.
                    if (cinemaVo != null) {
                        ObjectFactory.newShowListNavigator().params(intent).start(activity);
                    } else {
                        //TODO 没选影院的出口如何统计
                        ObjectFactory.newCinemaListNavigator().params(intent)
                                .startForResult(activity, 1002);
                    }
                    // The buy_ticket event is recorded for both the show-list and cinema-list
                    // paths, but not for the want-to-see path.
                    AccountIdCache.getInstance().record(activity.
                            getClass().getName(), TicketApplication.getStr(R.string.buy_ticket));

                }
            }
        }
    }


    //不能预订，只能预告的时候，设置订阅，进想看
    private void handleWantToSee(FilmSimpleVo filmSimpleVo) {
        // A film already marked wanted only gets a toast. Otherwise the request is sent only when
        // shouldShowWantToRemind returns true; when it returns false, nothing happens.
        if (filmSimpleVo.isWantToSee()) {
            AppUtils.getInstance().showToast(TicketBaseApplication.getInstance(),
                    TicketApplication.getStr(R.string.wanted_see));
            return;
        }
        if (PushAlarmHelper.shouldShowWantToRemind()) {
            requestWantToSee(filmSimpleVo);
        }
    }

    /**
     * position indexes bannerList directly, so banners must have loaded successfully. The router
     * receives every stored film from both tabs.
     */
    public void chooseCinemaForBanner(int position, CinemaVo cinemaVo) {
        AdRouter.navigateByAd(bannerList.get(position), activity, cinemaVo, getAllFilms());
    }

    /**
     * Returns a new list with the hot films first and the coming films after them; it is empty
     * when neither list has loaded films.
     */
    private List<FilmSimpleVo> getAllFilms() {
        List<FilmSimpleVo> list = new ArrayList<>();
        if (hotFilmList != null && hotFilmList.hasFilms()) {
            for (FilmSimpleVo vo : hotFilmList.getFilmList()) {
                list.add(vo);
            }
        }
        if (comingFilmList != null && comingFilmList.hasFilms()) {
            for (FilmSimpleVo vo : comingFilmList.getFilmList()) {
                list.add(vo);
            }
        }
        return list;
    }

    /**
     * Started with request code 123, which onActivityResult handles by storing the selected city
     * as the last city.
     */
    public void openCinemaList() {
        if (activity == null) return;

        ObjectFactory.newCinemaListNavigator().params(StartMainIntent.of().setStartMainWhenBack(false))
                .startForResult(activity, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled: the film detail's and the cinema choices'.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 123:
            case 1002:
                // A cinema was chosen in the selected city; CinemaManager drops it once the city changes.
                AppCache.setLastCity(AppCache.getSelectCityCode());
                break;
            case REQUEST_CODE_FILM_DETAIL:
                // Only the selected tab's stored list is updated. A film id that is absent from
                // that list, or a null or empty result, changes nothing.
                ActivityResultVo activityResultVo = ActivityResultParser.parse(data);
                if (activityResultVo != null && !TextUtils.isEmpty(activityResultVo.filmId)) {
                    if (TYPE_HOT.equals(selectedType.get()) && !isHotListEmpty(0))
                        markFilmWanted(hotFilmList.getFilmList(), activityResultVo.filmId);
                    else if (TYPE_COMING.equals(selectedType.get()) && !isComingListEmpty(0))
                        markFilmWanted(comingFilmList.getFilmList(), activityResultVo.filmId);
                }
                break;
        }
    }

    //电影中点“想看”后，列表中同步此电影
    private void markFilmWanted(List<FilmSimpleVo> list, final String filmId) {
        Observable.from(list).filter(new Func1<FilmSimpleVo, Boolean>() {
            @Override
            public Boolean call(FilmSimpleVo vo) {
                return filmId != null && filmId.equals(vo.getFilmId());
            }
        }).subscribe(new Action1<FilmSimpleVo>() {
            @Override
            public void call(FilmSimpleVo vo) {
                vo.updateAsWanted();
            }
        });
    }

    /**
     * Marks the film wanted before the request so the list updates immediately. Success schedules
     * a push reminder for the film, and any failure reverts it with updateAsUnwanted.
     */
    private void requestWantToSee(final FilmSimpleVo film) {
        film.updateAsWanted();
        final FilmClickLikeRequest request = new FilmClickLikeRequest();
        request.like = 1;
        request.targetType = "FILM";
        request.targetId = film.getFilmId();

        AccountIdCache.getInstance().record(activity.
                getClass().getName(), TicketApplication.getStr(R.string.want_see));

        filmLikeService.clickLikeFilmComment(hashCode(), request, new DefaultMtopResultListener<BaseMo>() {
            @Override
            public void onSuccess(BaseMo baseMo) {
                PushAlarmHelper.scheduleFilmReminder(activity, film);
            }

            @Override
            public void onFail(int requestType, int retCode, String retMsg) {
                // A requestType of 3 shows the please_login string; any other failure shows the
                // server message only when one was given.
                if (requestType == 3) {
                    view.showTips(TicketApplication.getStr(R.string.please_login));
                } else {
                    if (!AppUtils.getInstance().isEmpty(retMsg)) {
                        view.showTips(retMsg);
                    }
                }
                film.updateAsUnwanted();
            }
        });
    }

    /**
     * Returns null unless the selected tab's stored list exists, has films and has a non-empty
     * entry at position.
     */
    private FilmSimpleVo getFilmAt(int position) {
        if (TYPE_HOT.equals(selectedType.get()) && !isHotListEmpty(position)) {
            return hotFilmList.getFilmList().get(position);
        } else if (TYPE_COMING.equals(selectedType.get()) && !isComingListEmpty(position)) {
            return comingFilmList.getFilmList().get(position);
        }
        return null;
    }

    /**
     * True when the stored list object is empty, has no films, or has an empty entry at position;
     * callers pass 0 to test the first entry.
     */
    private boolean isHotListEmpty(int position) {
        return AppUtils.getInstance().isEmpty(hotFilmList) ||
                !hotFilmList.hasFilms() ||
                AppUtils.getInstance().isEmpty(hotFilmList.getFilmList().get(position));
    }

    /**
     * Coming-tab counterpart of isHotListEmpty, with the same three checks against comingFilmList.
     */
    private boolean isComingListEmpty(int position) {
        return AppUtils.getInstance().isEmpty(comingFilmList) ||
                !comingFilmList.hasFilms() ||
                AppUtils.getInstance().isEmpty(comingFilmList.getFilmList().get(position));
    }


    //----------------------------------   set
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCinemaLinkId(String cinemaLinkId) {
        this.cinemaLinkId = cinemaLinkId;
    }


    public void setComingFirstLoad(boolean comingFirstLoad) {
        this.comingFirstLoad = comingFirstLoad;
    }

    public void setHotFirstLoad(boolean hotFirstLoad) {
        this.hotFirstLoad = hotFirstLoad;
    }

    /**
     * Until this is called, results only update stored data and adapters, and the fragment-facing
     * calls are skipped.
     */
    public void setView(NewFilmFragment view) {
        this.view = view;
    }

}
