/*
 * Runs a film list screen with a now-showing tab, a coming-soon tab and a banner carousel. It
 * requests film and banner lists from three services that share one request tag, turns the results
 * into view models, and tells the attached view which layout to show: plain list, gallery or
 * nine-grid. Cached and live results both reach showFilmList or showBanners, but only live film
 * results are kept in hotFilms and comingFilms, which later tab switches redraw from. filmType
 * records the visible tab and decides which list refreshFilms, selectFilm and the tab switches act
 * on. Tapping a film opens its detail page, the show or cinema list, or the want-to-see flow for
 * unreleased films.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.EnvConfig;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.AdRouter;
import com.quanonix.ticket.app.presenter.helper.PushAlarmHelper;
import com.quanonix.ticket.app.presenter.impl.BaseFilmListPresenter;
import com.quanonix.ticket.app.presenter.policy.factory.FilmListLogicFactory;
import com.quanonix.ticket.app.presenter.intent.CitySelectIntent;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.intent.StartMainIntent;
import com.quanonix.ticket.app.presenter.vInterface.FFilmListVInterface;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmListVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.activity.FilmDetailNavigator;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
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

/**
 * Almost every view call is guarded by isViewAttached, so a service callback that arrives after
 * the view detaches changes nothing on screen.
 */
public class FilmListPresenter extends BaseFilmListPresenter<FFilmListVInterface> {

    /**
     * The two display modes that toggleListMode moves listMode between.
     */
    private static final int NINE_GRID_TYPE = 2;
    private static final int LIST_TYPE = 1;

    /**
     * These values serve both as filmType (the visible tab) and as the requestType argument of
     * showFilmList.
     */
    private static final int HOT_TYPE = 1;
    private static final int COMING_TYPE = 2;
    /**
     * One tag is passed with every film, banner and like request, so detachView can cancel all of
     * them with a single value per service.
     */
    private int requestTag = hashCode();
    private int listMode = LIST_TYPE;//图标为列表
    private int filmType = HOT_TYPE;

    /**
     * Reload flags set from outside through setHotReload and setComingReload; refreshFilms and the
     * tab switches clear a flag before they request that tab.
     */
    private boolean hotNeedsReload  = false;
    private boolean comingNeedsReload  = false;
    /**
     * Package-private; handleHotFilms clears it after the first live now-showing result.
     */
    boolean firstLoad = true;
    private String cityCode;
    private String areaCode;
    /**
     * Last live film lists, left untouched by cache hits and set to null by onFail; the tab
     * switches show the no-data state when the target list is null.
     */
    private List<FilmSimpleMo> hotFilms;
    private List<FilmSimpleMo> comingFilms;

    private String loadingText;//正在加载影片列表
    private String noFilmText;//没有找到影片列表数据

    /**
     * A film whose want-to-see waits on the remind dialog. onLoginResult likes it when that result
     * arrives with isOpen true.
     */
    private FilmSimpleVo pendingFilm; // 待执行喜欢影片
    private FilmService filmService;
    private AdvertisementService advertService;
    private CommentService likeService;
    /**
     * Rebuilt on every showFilmList call, cache hits included; index lookups, allFilms and the
     * empty checks read these rather than hotFilms and comingFilms.
     */
    private FilmListVo hotFilmVo;
    private FilmListVo comingFilmVo;

    /**
     * Null until a banner response arrives, and null again after a banner failure; reloadData
     * requests banners only while this is null.
     */
    private List<AdVo> banners;

    @Override
    public void attachView(FFilmListVInterface vInterface, Bundle savedInstanceState) {
        super.attachView(vInterface, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The services fetched below must be set before any request method runs, since
        // requestHotFilms, requestComingFilms and requestBanners use them without null checks.
        super.setLogic(FilmListLogicFactory.filmListLogicClassName);
        filmService = ShawshankServiceManager.getSafeShawshankService(FilmService.class.getName(),
                FilmRemote.class.getName());
        likeService = ShawshankServiceManager.getSafeShawshankService(CommentService.class.getName(),
                FilmCommentRemote.class.getName());
        advertService = ShawshankServiceManager.getSafeShawshankService(AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
        // Both texts are read once here; showFilmList, the listeners and the tab switches reuse
        // them as the error and loading messages.
        noFilmText = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_film_list);
        loadingText = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_film_list);
        // View listeners are wired before initView draws the starting tab.
        if (isViewAttached()) {
            getView().initListener();
        }
        initView();
    }

    /**
     * Only marks the tab as stale; the request happens on the next switchToComing, or on
     * refreshFilms while that tab is showing.
     */
    public void setComingReload(boolean need) {
        comingNeedsReload = need;
    }
    public void setHotReload(boolean need) {
        hotNeedsReload = need;
    }

    @Override
    protected void initView() {

        if (isViewAttached()) {
            getView().initView();
            // filmType keeps its value across calls, so a presenter that was last on coming-soon
            // brings that tab back instead of the default.
            if (filmType == HOT_TYPE) {
                //当前为热映，默认
                getView().switchToHotFilm();
            } else if (filmType == COMING_TYPE) {
                //之前切换为待映，恢复待映
                getView().switchToCommingFilm();
            }
        }
    }

    @Override
    public void refreshFilms() {
        if (isViewAttached()) {
            getView().refreshView();
            // Only the visible tab is requested and only its flag cleared; a pending reload flag
            // on the other tab stays set for its next switch.
            if (filmType == HOT_TYPE) {
                hotNeedsReload = false;
                requestHotFilms();
            } else if (filmType == COMING_TYPE) {
                comingNeedsReload = false;
                requestComingFilms();
            }
        }
    }

    @Override public void reloadData() {
        refreshFilms();
        // A banner response, even an empty one, leaves banners non-null, so later reloads skip the
        // banner request until a failure clears it.
        if (banners == null) {
            requestBanners();
        }
    }

    @Override
    public boolean hasBanners() {
        return banners != null && !banners.isEmpty();
    }

    @Override
    public void onLoginResult(boolean isOpen, boolean loginSucc) {
        // The remind state is updated for every result, but the pending film is liked only when
        // isOpen is true; loginSucc is not checked here.
        PushAlarmHelper.updateRemindState(isOpen, loginSucc);

        if (isOpen) {
            // 进行喜欢影片
            if (pendingFilm != null) {
                likeFilm(pendingFilm);
            }
        }
    }



    @Override
    protected void requestHotFilms() {
        // cityCode and areaCode are whatever the setters last stored, and may be null if they were
        // never called.
        FilmListRequest filmListRequest = new FilmListRequest(cityCode, "LARGE", areaCode);
        filmService.getPublicFilmSimpleList(requestTag,filmListRequest,hotFilmListener);
    }

    @Override
    protected void requestComingFilms() {
        FilmListRequest filmListRequest = new FilmListRequest(cityCode, "LARGE", areaCode);
        // The login flag is set only when a session token exists, so a signed-out user still gets
        // the coming-soon list.
        if (LoginManager.getInstance().hasSessionToken()) {
            filmListRequest.getRequest().NEED_LOGIN = true;
        }
        filmService.getReturnFilmSimpleList(requestTag,filmListRequest,comingFilmListener);
    }

    @Override
    public void requestBanners() {
        GetAdvertisementsRequest request = new GetAdvertisementsRequest();
        request.advertType = "APP_BANNER";//首页banner
        request.cityCode = cityCode;
        CinemaVo cinemaVo = AppCache.getCinemaVo();
        // cinemaLinkId stays unset when no cinema is cached, and the request is sent with the city
        // only.
        if (cinemaVo != null) {
            request.cinemaLinkId = cinemaVo.getCinemaLinkId();
        }
        advertService.getAdvertisements(requestTag, request, advertListener);
    }

    /**
     * banners is always replaced by a fresh list, even for null input, which leaves it empty but
     * non-null. hasBanners is then false, yet reloadData will not ask for banners again.
     */
    private void showBanners(List<AdvertisementMo> advertisementMos) {
        banners = new ArrayList<>();
        if (advertisementMos != null && advertisementMos.size() > 0) {
            for (AdvertisementMo advertisementMo : advertisementMos) {
                AdVo adVo = new AdVo(advertisementMo);
                banners.add(adVo);
            }
        }
        if (AppUtils.getInstance().isEmpty(banners)) {
            getView().showNoBannerData();
        } else {
            getView().setBannerListData(banners);
            getView().showBannerList();
        }
    }

    @NonNull
    private List<AdvertisementMo> mockBanners() {
        AdvertisementMo scheduleAd = new AdvertisementMo();
        scheduleAd.bannerRelevanceType = "SCHEDULE";
        scheduleAd.imgUrl = "http://123.jpg";
        scheduleAd.turnTime = "6000";

        AdvertisementMo filmScheduleAd = new AdvertisementMo();
        filmScheduleAd.bannerRelevanceType = "FILMSCHEDULE";
        filmScheduleAd.targetId = "001101892018";
        filmScheduleAd.imgUrl = "http://123.jpg";
        filmScheduleAd.turnTime = "1000";

        AdvertisementMo filmDetail = new AdvertisementMo();
        filmDetail.bannerRelevanceType = "FILMDETAIL";
        filmDetail.targetId = "001107852016";
        filmDetail.imgUrl = "http://123.jpg";
        filmDetail.turnTime = "12000";

        AdvertisementMo cardList = new AdvertisementMo();
        cardList.bannerRelevanceType = "CARDLIST";
        cardList.imgUrl = "http://123.jpg";
        filmDetail.turnTime = "1000";

        AdvertisementMo cardDetail = new AdvertisementMo();
        cardDetail.bannerRelevanceType = "CARDDETAIL";
        cardDetail.targetId = "10000";
        cardDetail.imgUrl = "http://123.jpg";
        cardDetail.turnTime = "15000";

        AdvertisementMo activeAd = new AdvertisementMo();
        activeAd.bannerRelevanceType = "ACTIVITYVIEW";
        activeAd.targetId = "ACVrl2duune4lrr";
        activeAd.imgUrl = "http://123.jpg";
        activeAd.turnTime = "15000";

        AdvertisementMo linkUrlAd = new AdvertisementMo();
        linkUrlAd.bannerRelevanceType = "ACTIVITYVIEW";
        linkUrlAd.targetId = "ACVrl2duune4lrr";
        linkUrlAd.imgUrl = "http://123.jpg";
        linkUrlAd.linkUrl = "http://www.baidu.com";
        linkUrlAd.turnTime = "15000";

        List<AdvertisementMo> ads = new ArrayList<>();
        ads.add(scheduleAd);
        ads.add(filmScheduleAd);
        ads.add(filmDetail);
        ads.add(cardList);
        ads.add(cardDetail);
        ads.add(activeAd);
        ads.add(linkUrlAd);
        return ads;
    }

    /**
     * Cached banners are shown only when the cache hit reports success; live banners are always
     * shown. A failure sets banners to null, so the next reloadData retries.
     */
    MtopResultListener<List<AdvertisementMo>> advertListener = new MtopResultListener<List<AdvertisementMo>>() {
        @Override
        public void hitCache(boolean isSuccess, List<AdvertisementMo> advertisementMos) {
            handleCachedBanners(isSuccess, advertisementMos);
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onSuccess(List<AdvertisementMo> advertisementMos) {
            handleBanners(advertisementMos);
        }

        public void handleCachedBanners(boolean isSuccess, List<AdvertisementMo> advertisementMos) {
            if (isViewAttached()) {
                if (isSuccess) {
                    showBanners(advertisementMos);
                }
            }
        }

        public void handleBanners(List<AdvertisementMo> advertisementMos) {
            if (isViewAttached()) {
                showBanners(advertisementMos);
            }
        }

        @Override
        public void onFail(int actionType, int errorCode, String errorDes) {
            if (isViewAttached()) {
                banners = null;
                getView().showNoBannerData();
            }
        }
    };

    /**
     * onPreExecute opens the loading dialog and every path that draws a list closes it. A cache
     * hit draws the list without storing hotFilms, so a later tab switch redraws only what a live
     * response stored.
     */
    MtopResultListener<List<FilmSimpleMo>> hotFilmListener = new MtopResultListener<List<FilmSimpleMo>>() {

        @Override
        public void hitCache(boolean isSuccess, List<FilmSimpleMo> filmSimpleMos) {
            handleCachedHotFilms(isSuccess, filmSimpleMos);
        }

        @Override
        public void onPreExecute() {
            if (isViewAttached()) {
                getView().showLoadingDialog(loadingText);
            }
        }

        @Override
        public void onSuccess(List<FilmSimpleMo> filmSimpleMos) {
            handleHotFilms(filmSimpleMos);
        }

        public void handleCachedHotFilms(boolean isSuccess, List<FilmSimpleMo> filmSimpleMos) {
            if (isViewAttached()) {
                if (isSuccess) {
                    showFilmList(filmSimpleMos, HOT_TYPE, true);
                    getView().cancelLoadingDialog();
                }

            }
        }

        // A live result is stored before drawing, even when it is null or empty; showFilmList then
        // shows the no-data state and switchToHot redraws that same empty state.
        public void handleHotFilms(List<FilmSimpleMo> filmSimpleMos) {
            if (isViewAttached()) {
                hotFilms = filmSimpleMos;
                showFilmList(filmSimpleMos, HOT_TYPE, true);
                getView().cancelLoadingDialog();
                if (firstLoad) {
                    firstLoad = false;
                    AppCache.getSkinVo();
                    Skin skin = (Skin) TicketBaseApplication.getInstance().skin;
                }
            }
        }

        @Override
        public void onFail(int actionType, int errorCode, String errorDes) {

            // hotFilms is cleared first, so the FilmListVo sent to gallery and nine-grid views
            // wraps a null list. showError runs for every failure, whether or not a tip was shown.
            if (isViewAttached()) {
                hotFilms = null;
                getView().cancelLoadingDialog();
                if (!AppUtils.getInstance().isEmpty(errorDes)) {
                    getView().showTips(errorDes);
                }
                if (isGalleryMode() || isNineGridMode()) {
                    getView().setHotFilmData(new FilmListVo(hotFilms, "filmTypeHot"));
                    getView().showNoFilmGalleryData();
                }
                getView().showError(new Exception(noFilmText), false);

            }
        }
    };
    /**
     * Same flow as hotFilmListener for the coming-soon tab, without the first-load step.
     */
    MtopResultListener<List<FilmSimpleMo>> comingFilmListener = new MtopResultListener<List<FilmSimpleMo>>() {

        @Override
        public void hitCache(boolean isSuccess, List<FilmSimpleMo> filmSimpleMos) {
            handleCachedComingFilms(isSuccess, filmSimpleMos);
        }

        @Override
        public void onSuccess(List<FilmSimpleMo> filmSimpleMos) {
            handleComingFilms(filmSimpleMos);
        }

        @Override
        public void onPreExecute() {
            if (isViewAttached()) {
                getView().showLoadingDialog(loadingText);
            }
        }

        public void handleCachedComingFilms(boolean isSuccess, List<FilmSimpleMo> filmSimpleMos) {
            if (isViewAttached() && isSuccess) {
                showFilmList(filmSimpleMos, COMING_TYPE, true);
                getView().cancelLoadingDialog();

            }
        }

        public void handleComingFilms(List<FilmSimpleMo> filmSimpleMos) {
            if (isViewAttached()) {
                comingFilms = filmSimpleMos;
                showFilmList(filmSimpleMos, COMING_TYPE, true);
                getView().cancelLoadingDialog();
            }
        }

        @Override
        public void onFail(int actionType, int errorCode, String errorDes) {
            if (isViewAttached()) {
                comingFilms = null;
                getView().cancelLoadingDialog();
                if (!AppUtils.getInstance().isEmpty(errorDes)) {
                    getView().showTips(errorDes);
                }
                if (isGalleryMode() || isNineGridMode()) {
                    getView().setCommingFilmData(new FilmListVo(comingFilms, "filmTypeComing"));
                    getView().showNoFilmGalleryData();
                }
                getView().showError(new Exception(noFilmText), false);
            }
        }
    };

    /**
     * Uses the same monitor as selectFilm and onBuyTicket, so an index lookup never runs halfway
     * through a view-model replacement. When isRealtime is false, from a tab switch, the view's
     * data is not reset; only the panels are switched. For example, switching back to a stored
     * list of 5 films shows the list panel without calling setHotFilmData.
     */
    private void showFilmList(List<FilmSimpleMo> list, int requestType, boolean isRealtime) {
        synchronized (this) {
            if (requestType == HOT_TYPE) {
                hotFilmVo = new FilmListVo(list, "filmTypeHot");
                // A null list and an empty list both lead here. If both mode flags are "Y",
                // gallery wins, as in every mode branch of this class.
                if (AppUtils.getInstance().isEmpty(hotFilmVo) || AppUtils.getInstance().isEmpty(hotFilmVo.getFilmList())) {
                    getView().showNoFilmData(new Exception(noFilmText), false);
                    if (isGalleryMode()) {
                        getView().showNoFilmGalleryData();
                    } else if (isNineGridMode()) {
                        getView().showNoFilmNineRGData();
                    }
                } else {
                    getView().showHotFilmList();
                    if (isGalleryMode()) {
                        getView().showHotFilmGallery();
                        getView().refreshFilmTotalNum(hotFilmVo);
                    } else if (isNineGridMode()) {
                        getView().showHotFilmNineRG();
                    }
                    if (isRealtime) {
                        getView().setHotFilmData(hotFilmVo);
                    }
                }
            } else if (requestType == COMING_TYPE) {
                // The coming-soon branch mirrors the now-showing one with the matching view calls.
                comingFilmVo = new FilmListVo(list, "filmTypeComing");
                if (AppUtils.getInstance().isEmpty(comingFilmVo) || AppUtils.getInstance().isEmpty(comingFilmVo.getFilmList())) {
                    getView().showNoFilmData(new Exception(noFilmText), false);
                    if (isGalleryMode()) {
                        getView().showNoFilmGalleryData();
                    } else if (isNineGridMode()) {
                        getView().showNoFilmNineRGData();
                    }
                } else {
                    getView().showCommingFilmList();
                    if (isGalleryMode()) {
                        getView().showCommingFilmGallery();
                        getView().refreshFilmTotalNum(comingFilmVo);
                    } else if (isNineGridMode()) {
                        getView().showCommingFilmNineRG();
                    }
                    if (isRealtime) {
                        getView().setCommingFilmData(comingFilmVo);
                    }
                }
            }
        }
    }


    @Override
    public boolean isGalleryMode() {
        // Read from EnvConfig on each call, so a changed setting applies to the next redraw; only
        // the exact string "Y" turns a mode on.
        return "Y".equals(EnvConfig.getInstance(TicketBaseApplication.getInstance()).galleryMode);
    }

    @Override
    public boolean isNineGridMode() {
        return "Y".equals(EnvConfig.getInstance(TicketBaseApplication.getInstance()).nineGridMode);
    }

    ////////banner click
    @Override public void onBannerClick(int position, CinemaVo selectCinema) {
        // position must be a valid index into a non-null banners list. The router gets the
        // combined now-showing and coming-soon view models along with the chosen cinema.
        AdRouter.navigateByAd(banners.get(position), context, selectCinema, allFilms());
        trackBannerClick(position);
    }

    /**
     * Now-showing films come first, then coming-soon; a film in both lists appears twice.
     */
    private List<FilmSimpleVo> allFilms() {
        List<FilmSimpleVo> films = new ArrayList<>();
        if (hotFilmVo != null && hotFilmVo.hasFilms()) {
            for (FilmSimpleVo film : hotFilmVo.getFilmList()) {
                films.add(film);
            }
        }
        if (comingFilmVo != null && comingFilmVo.hasFilms()) {
            for (FilmSimpleVo film : comingFilmVo.getFilmList()) {
                films.add(film);
            }
        }
        return films;
    }

    private void trackBannerClick(int position) {
        if (isViewAttached()) {
            // The recorded position is 1-based, so the first banner (position 0) is recorded as 1.
            AccountIdCache.getInstance().recordPositionClick(getView().getActivity().getClass().getName(), banners.get(position).getTargetId(), position + 1);
        }
    }

    /**
     * The checks short-circuit from outer to inner, but get(index) has no range check, so index
     * must be less than the list size.
     */
    private boolean isHotFilmEmpty(int index) {
        return AppUtils.getInstance().isEmpty(hotFilmVo) || AppUtils.getInstance().isEmpty(hotFilmVo.getFilmList()) || AppUtils.getInstance().isEmpty(hotFilmVo.getFilmList().get(index));
    }

    private boolean isComingFilmEmpty(int index) {
        return AppUtils.getInstance().isEmpty(comingFilmVo) || AppUtils.getInstance().isEmpty(comingFilmVo.getFilmList()) || AppUtils.getInstance().isEmpty(comingFilmVo.getFilmList().get(index));
    }

    /**
     * If the visible tab has no film at index, null goes to onBuyTicket, which then looks up a
     * cinema but starts nothing.
     */
    @Override
    public void selectFilm(int index) {
        synchronized (this) {
            FilmSimpleVo filmSimpleVo = null;
            if (filmType == HOT_TYPE && !isHotFilmEmpty(index)) {
                filmSimpleVo = hotFilmVo.getFilmList().get(index);
            } else if (filmType == COMING_TYPE && !isComingFilmEmpty(index)) {
                filmSimpleVo = comingFilmVo.getFilmList().get(index);
            }
            onBuyTicket(filmSimpleVo);
        }
    }

    @Override
    public void onBuyTicket(FilmSimpleVo filmSimpleVo) {
        synchronized (this) {
            if (isViewAttached()) {
                CinemaVo cinemaVo = null;
                // At selection level 1 a cinema is picked only when the cached cinema list belongs
                // to the selected city and holds exactly one cinema. For example, a selected city
                // with 3 cached cinemas leaves cinemaVo null and opens the cinema list. Other
                // levels use the cached selected cinema.
                if (AppGlobals.flavorConfig.getFirstSelectionLevel() == 1) {
                    // 获取缓存
                    List<CinemaVo> cinemaVos = null;
                    String currentCityCode = AppCache.getCurrentCinemaListCityCode();
                    String selectCityCode = AppCache.getSelectCityCode();
                    boolean isEqualCachedCity = selectCityCode != null && selectCityCode.equals(currentCityCode);
                    if (isEqualCachedCity) {
                        cinemaVos = AppCache.getCurrentCinemaList();
                    }

                    if (cinemaVos != null && cinemaVos.size() == 1) {
                        cinemaVo = cinemaVos.get(0);
                    }
                } else {
                    cinemaVo = AppCache.getCinemaVo();
                }
                if (filmSimpleVo != null) {
                    // A coming-soon film without presale goes to the want-to-see flow instead of
                    // buying.
                    if (filmSimpleVo.isComing() && !filmSimpleVo.isPreSell()) {
                        remindAndWant(filmSimpleVo);
                    } else {
                        FilmSelectIntent filmSelectIntent = FilmSelectIntent.of().setFilm(filmSimpleVo)
                                .setFilmId(filmSimpleVo.getFilmId())
                                .setSelectCinema(cinemaVo);
                        // With a known cinema the show list opens directly; without one the cinema
                        // list is started for result with request code 1002.
                        if (cinemaVo != null) {
                            ObjectFactory.newShowListNavigator().params(filmSelectIntent).start(getView().getActivity());
                        } else {
                            ObjectFactory.newCinemaListNavigator().params(filmSelectIntent).startForResult(getView().getActivity(), 1002);
                        }
                        //账号体系记录
                        AccountIdCache.getInstance().record(getView().getActivity().getClass().getName(), TicketApplication.getStr(R.string.buy_ticket));
                    }
                }
            }
        }
    }

    /**
     * A film already wanted only shows a toast. Otherwise it is liked at once when
     * shouldShowWantToRemind returns true; if not, it is kept in pendingFilm and the remind dialog
     * is shown, and onLoginResult finishes the like.
     */
    private void remindAndWant(FilmSimpleVo film) {
        if (film.isWantToSee()) {
            AppUtils.getInstance().showToast(TicketBaseApplication.getInstance(), TicketApplication.getStr(R.string.wanted_see));
            return;
        }
        if (PushAlarmHelper.shouldShowWantToRemind()) {
            likeFilm(film);
        } else {
            this.pendingFilm = film;
            getView().showRemindTipsDialog();
        }
    }

    @Override
    public void onHotFilmClick(View view, int position) {
        if (isViewAttached()) {
            if (!isHotFilmEmpty(position)) {
                FilmSimpleVo filmSimpleVo = hotFilmVo.getFilmList().get(position);
                openFilmDetail(filmSimpleVo, view);
            }
        }
    }

    /**
     * Callers check that the view is attached before calling this. The shared-element transition
     * is set only when transitions are supported, and the detail page starts for result with
     * request code 10240.
     */
    void openFilmDetail(FilmSimpleVo filmSimpleVo, View view) {
        FilmDetailNavigator filmDetailActivityBuilder = ObjectFactory.newFilmDetailNavigator().params(FilmSelectIntent.of().setFilm(filmSimpleVo));
        if (AppUtils.getInstance().supportsTransition()) {
            filmDetailActivityBuilder.setSharedView(view).setTransitionName(TicketApplication.getStr(R.string.film_image_transition_name));
        }
        filmDetailActivityBuilder.startForResult(getView().getActivity(), 10240);
        AccountIdCache.getInstance().record(getView().getActivity().getClass().getName(), TicketApplication.getStr(R.string.see_detail));
    }

    @Override
    public void onComingFilmClick(View view, int position) {
        if (isViewAttached()) {
            if (!isComingFilmEmpty(position)) {
                FilmSimpleVo filmSimpleVo = comingFilmVo.getFilmList().get(position);
                openFilmDetail(filmSimpleVo, view);
            }
        }
    }

    @Override
    public void switchToHot() {
        // Does nothing when the view is detached or now-showing is already visible. The view is
        // switched and filmType updated before any request, so a listener that fires later finds
        // the matching tab. Without a reload flag the stored list is redrawn, and a null list
        // shows the error state.
        if (isViewAttached() && filmType == COMING_TYPE) {
            getView().switchToHotFilm();
            filmType = HOT_TYPE;
            if (hotNeedsReload) {
                hotNeedsReload = false;
                requestHotFilms();
            } else {
                if (hotFilms == null) {
                    if (isGalleryMode()) {
                        getView().showNoFilmGalleryData();
                    } else if (isNineGridMode()) {
                        getView().showNoFilmNineRGData();
                    }
                    getView().showError(new Exception(noFilmText), false);
                } else {
                    showFilmList(hotFilms, HOT_TYPE, false);
                }
            }
        }
    }

    @Override
    public void switchToComing() {
        // Mirror of switchToHot for the coming-soon tab.
        if (isViewAttached() && filmType == HOT_TYPE) {
            getView().switchToCommingFilm();
            filmType = COMING_TYPE;
            if (comingNeedsReload) {
                comingNeedsReload = false;
                requestComingFilms();
            } else {
                if (comingFilms == null) {
                    if (isGalleryMode()) {
                        getView().showNoFilmGalleryData();
                    } else if (isNineGridMode()) {
                        getView().showNoFilmNineRGData();
                    }
                    getView().showError(new Exception(noFilmText), false);
                } else {
                    showFilmList(comingFilms, COMING_TYPE, false);
                }
            }
        }

    }

    @Override
    public void openCinemaSelect() {
        // context is cast to Activity below, so it must be an Activity when it is not null.
        if (context == null) return;

        if (isViewAttached()) {
            // Level 2 opens the cinema list directly and any other level opens city selection
            // first; both use request code 123.
            if (AppGlobals.flavorConfig.getFirstSelectionLevel() == 2) {
                // 直接跳影院列表
                ObjectFactory.newCinemaListNavigator().params(StartMainIntent.of().setStartMainWhenBack(false)).startForResult((Activity) context, 123);
            } else {
                // 先跳城市列表
                ObjectFactory.newSelectCityNavigator().params(CitySelectIntent.of().setJustFinish(true)).startForResult((Activity) context, 123);
            }
        }
    }

    @Override
    public void toggleListMode() {
        if (isViewAttached()) {
            // When the goods entry is enabled, this button opens goods selection for the cached
            // cinema and listMode stays unchanged.
            if (AppGlobals.flavorConfig.showGoodsEntryInMain()) {
                CinemaVo selectCinema = AppCache.getCinemaVo();
                ObjectFactory.newSelectGoodsNavigator().params(GoodSelectIntent.create().setSelectCinema(selectCinema)).start(context);
            } else if (listMode == LIST_TYPE) {
                // Flips between the two modes; a listMode holding any other value would change
                // nothing.
                listMode = NINE_GRID_TYPE;
                getView().switchToSecondShowMode();
            } else if (listMode == NINE_GRID_TYPE) {
                listMode = LIST_TYPE;
                getView().switchToListMode();
            }
        }
    }

    /**
     * The film is marked wanted before the request is sent, and onFail reverts that mark. getView
     * is called here without checking attachment, so callers need an attached view.
     */
    private void likeFilm(final FilmSimpleVo filmSimpleVo) {
        filmSimpleVo.updateAsWanted();
        FilmClickLikeRequest filmClickLikeRequest = new FilmClickLikeRequest();
        filmClickLikeRequest.like = 1;
        filmClickLikeRequest.targetType = "FILM";
        filmClickLikeRequest.targetId = filmSimpleVo.getFilmId();
        AccountIdCache.getInstance().record(getView().getActivity().getClass().getName(), TicketApplication.getStr(R.string.want_see));
        likeService.clickLikeFilmComment(requestTag, filmClickLikeRequest, new DefaultMtopResultListener() {

            @Override
            public void onSuccess(Object result) {
                handleLikeSuccess((BaseMo) result);
            }

            public void handleLikeSuccess(BaseMo mo) {
                if (isViewAttached()) {
                    PushAlarmHelper.scheduleFilmReminder(getView().getActivity(), filmSimpleVo);
                }
            }

            @Override public void onFail(int actionType, int errorCode, String errorDes) {
                // actionType 3 shows the login prompt in place of errorDes; other failures show
                // errorDes only when it is not empty.
                if (actionType == 3 && isViewAttached()) {
                    getView().showTips(TicketApplication.getStr(R.string.please_login));
                } else if (isViewAttached() && !AppUtils.getInstance().isEmpty(errorDes)) {
                    getView().showTips(errorDes);
                }
                // Reverted on every failure, even when the view has already detached.
                filmSimpleVo.updateAsUnwanted();
            }
        });
    }

    /**
     * Only stored; the new city takes effect with the next film or banner request.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public void detachView(boolean isDestroyed) {
        super.detachView(isDestroyed);
        // Requests are cancelled only when the screen is destroyed. After a plain detach they keep
        // running, and their results are dropped by the listeners' isViewAttached checks.
        if (isDestroyed) {
            filmService.cancel(requestTag);
            advertService.cancel(requestTag);
            likeService.cancel(requestTag);
        }

    }

    private void loadMockFilms() {
        FilmSimpleMo mockFilm = new FilmSimpleMo();
        mockFilm.filmName = "功夫熊猫";
        mockFilm.plot = "功夫熊猫";
        mockFilm.actors = "张三,李四";
        mockFilm.directors = "王五";
        mockFilm.privilegeTags = new ArrayList<>();
        PrivilegeTagSimpleMo tag = new PrivilegeTagSimpleMo();
        tag.tag = "惠";
        tag.description = "优惠描述";
        mockFilm.privilegeTags.add(tag);
        List<FilmSimpleMo> hotFilmSimpleMos = new ArrayList<>();
        hotFilmSimpleMos.add(mockFilm);
        showFilmList(hotFilmSimpleMos, HOT_TYPE, true);
    }

}
