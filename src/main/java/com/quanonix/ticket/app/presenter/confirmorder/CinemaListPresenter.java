/*
 * Presents a city's cinema list with an ad banner and a filter bar. loadCinemas asks the cinema
 * service for the list matching the set city code, date and keyword, and its callback turns the
 * returned CinemaMo list into district-grouped CinemaVo rows for the view. A non-empty result is
 * also written to AppCache and counted by district and special hall tag into filter options, which
 * publishFilters sorts and hands to the view. loadBanners runs a separate advertisement request
 * whose result fills bannerList, which onBannerClick indexes. The setters must be called before
 * loadCinemas, because the request copies their values when it is built, and the click handlers
 * index cinemaVos, which exists only once a list has been shown.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.AdRouter;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.logic.BaseCinemaListPresenter;
import com.quanonix.ticket.app.presenter.policy.factory.FilmListLogicFactory;
import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilterItemVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaListVoEx;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.CommonSelectCityActivity;
import com.quanonix.ticket.app.ui.activity.SearchCinemaActivity;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.app.ui.viewfiller.CinemaScreenFilter;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.request.GetAdvertisementsRequest;
import com.quanonix.ticket.biz.requestMo.CinemaListRequest;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.service.CinemaDetailService;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.biz.api.CinemaDetailServiceImpl;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CinemaListPresenter extends BaseCinemaListPresenter {
    /**
     * Set through setCityCode. loadCinemas sends no request and shows the no-cinema error while
     * AppUtils reports it empty, and loadBanners sends it as the ad city.
     */
    private String cityCode;
    private String showDate;
    private String keyword;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 正在加载的文字
     */
    private String loadingText;

    /**
     * 提示用户没有找到影院
     */
    private String noCinemaText;

    /**
     * 广告轮播数据
     */
    private List<AdVo> bannerList = new ArrayList<AdVo>();
    /**
     * Tag sent with the advertisement request, taken from hashCode() when the presenter is built.
     */
    private int requestTag = hashCode();
    /**
     * Last list passed to showCinemas, its CinemaListVoEx wrapper and the district-grouped rows
     * built from it. cinemaVos is the list that the buy and search actions index.
     */
    private List<CinemaMo> cinemaMos;
    private List<CinemaVo> cinemaVos;
    private CinemaListVoEx cinemaListVo;

    private CinemaService cinemaListService;
    private CinemaDetailService cinemaDetailService;
    private AdvertisementService advertisementService;

    @Override
    public void onAttach(FCinemaListVInterface cinemaListVInterface, Bundle savedInstanceState) {
        super.onAttach(cinemaListVInterface, savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        super.setLogic(FilmListLogicFactory.filmListLogicClassName);
        // Both texts are read once here and reused by every later load and error callback.
        noCinemaText = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_cinema_list);
        loadingText = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_cinema_list);

        // Each service is looked up by its interface name and an implementation class name.
        // loadBanners, loadCinemas and detachView use these fields, so onInit must have run before
        // any of them.
        cinemaListService = ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(),
                CinemaServiceImpl.class.getName());
        cinemaDetailService = ShawshankServiceManager.getSafeShawshankService(CinemaDetailService.class.getName(),
                CinemaDetailServiceImpl.class.getName());
        advertisementService = ShawshankServiceManager.getSafeShawshankService(AdvertisementService.class.getName(),
                AdvertisementServiceImpl.class.getName());
        // initListener is called only if a view is attached when onInit runs.
        if (isViewAttached()) {
            getView().initListener();
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void loadBanners() {

        GetAdvertisementsRequest request = new GetAdvertisementsRequest();
        // Only APP_BANNER ads are requested, scoped to the current city code.
        request.advertType = "APP_BANNER";
        request.cityCode = cityCode;

        // If AppCache holds a chosen cinema, for example after onCinemaClick, its link id narrows
        // the ads; otherwise cinemaLinkId is left unset.
        CinemaVo currentCinema = AppCache.getCinemaVo();
        if (currentCinema != null) {
            request.cinemaLinkId = currentCinema.getCinemaLinkId();
        }


        advertisementService.getAdvertisements(requestTag, request, advertListener);
    }

    /**
     * One listener serves every banner request. Fresh results, and cache hits that really hit, go
     * to showBanners while a view is attached; a failure shows the empty banner state.
     */
    MtopResultListener advertListener = new MtopResultListener() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onSuccess(Object result) {
            // The service result is treated as a List of AdvertisementMo; showBanners also accepts
            // null.
            handleBanners((List<AdvertisementMo>) result);
        }

        @Override
        public void onFail(int retCode, int code, String msg) {
            /**
             * 失败，展示空的轮播
             */
            if (isViewAttached()) {
                getView().showNoBannerData();
            }
        }

        @Override
        public void hitCache(boolean isHit, Object result) {
            /**
             * 处理缓存
             */
            handleCachedBanners(isHit, (List<AdvertisementMo>) result);
        }

        public void handleCachedBanners(boolean isCache, List<AdvertisementMo> advs) {
            // Cached data is drawn only when the cache was actually hit. A miss leaves the view as
            // it is.
            if (isViewAttached() && isCache) {
                showBanners(advs);
            }
        }

        public void handleBanners(List<AdvertisementMo> advs) {
            if (isViewAttached()) {
                showBanners(advs);
            }
        }
    };

    /**
     * Rebuilds bannerList from scratch so that positions match what setBannerListData receives. A
     * null or empty input leaves it empty and shows the no-banner state. It calls getView()
     * without checking attachment, so both callers check first.
     */
    private void showBanners(List<AdvertisementMo> advs) {
        bannerList.clear();

        if (advs != null && advs.size() > 0) {
            for (AdvertisementMo adv : advs) {
                AdVo advo = new AdVo(adv);
                bannerList.add(advo);
            }
        }

        if (AppUtils.getInstance().isEmpty(bannerList)) {
            getView().showNoBannerData();
        } else {
            getView().setBannerListData(bannerList);
            getView().showBannerList();
        }
    }

    @Override
    public void onBannerClick(int position) {
        // position indexes bannerList as showBanners last rebuilt it, so the view and the list
        // must stay in step for get to succeed.
        AdRouter.navigateByAd(bannerList.get(position), activity, null, null);
    }

    @Override
    public void loadCinemas() {
        // initView runs before the city check, so the view is reset even when no request is sent.
        getView().initView();

        if (!AppUtils.getInstance().isEmpty(cityCode)) {
            // The request copies cityCode, showDate and keyword now; later setter calls take
            // effect only on the next load.
            final CinemaListRequest cinemaListRequest
                    = new CinemaListRequest(cityCode, showDate, keyword);
            // Tagged with hashCode(), the same tag that detachView cancels.
            cinemaListService.getCinemaList(hashCode(),
                    cinemaListRequest,
                    new MtopResultListener() {
                        @Override
                        public void onPreExecute() {
                            if (isViewAttached()) {
                                //正在加载中
                                getView().showLoadingDialog(loadingText);
                            }
                        }

                        @Override
                        public void onSuccess(Object result) {
                            handleCinemas((List<CinemaMo>) result);
                        }

                        @Override
                        public void onFail(int retCode, int code, String msg) {
                            /**
                             * 失败，展示错误提示
                             */
                            if (isViewAttached()) {
                                // The loading dialog is closed first. The service message, when it
                                // is non-empty, appears as a tip, and the list area falls back to
                                // the no-cinema error in every case.
                                getView().cancelLoadingDialog();
                                if (!AppUtils.getInstance().isEmpty(msg)) {
                                    getView().showTips(msg);
                                }
                                getView().showError(new Exception(noCinemaText), false);
                            }
                        }

                        @Override
                        public void hitCache(boolean isHit, Object result) {
                            /**
                             * 处理缓存
                             */
                            handleCachedCinemas(isHit, (List<CinemaMo>) result);
                        }

                        public void handleCachedCinemas(boolean isCache, List<CinemaMo> cinemas) {
                            // A real cache hit draws the cached list and closes the loading
                            // dialog; a miss does nothing here.
                            if (isViewAttached() && isCache) {
                                showCinemas(cinemas);
                                getView().cancelLoadingDialog();
                            }
                        }

                        public void handleCinemas(List<CinemaMo> cinemas) {

                            // Only a non-empty result updates AppCache and the filter bar. An
                            // empty one leaves the previous cached list and filters in place. The
                            // city code cached is the one the request asked for.
                            if (null != cinemas && cinemas.size() > 0) {

                                //筛选缓存Code
                                AppCache.setCurrentCinemaListCityCode(cinemaListRequest.cityCode);
                                //筛选缓存当前城市影院
                                AppCache.setCurrentCinemaList((ArrayList<CinemaVo>) toCinemaVos(cinemas));
                                //筛选逻辑：统计商圈和特色厅筛选项
                                buildFilters(cinemas);
                            }

                            // showCinemas also runs for an empty result, which then shows the
                            // no-cinema state through the isEmpty check on cinemaVos.
                            if (isViewAttached()) {
                                showCinemas(cinemas);
                                getView().cancelLoadingDialog();
                            }
                        }

                        // Converts one to one and keeps the order. dataList must be non-null,
                        // which the size check in handleCinemas ensures before this is called.
                        List<CinemaVo> toCinemaVos(List<CinemaMo> dataList) {
                            List<CinemaVo> avoList = new ArrayList<CinemaVo>(dataList.size());
                            for (CinemaMo mo : dataList) {
                                avoList.add(new CinemaVo(mo));
                            }
                            return avoList;
                        }
                    });
        } else {
            // Without a city code no request is made, and the no-cinema error shows at once.
            getView().showError(
                    new Exception(noCinemaText), false);
        }


    }

    /**
     * Keeps the raw list, wraps it in CinemaListVoEx and keeps that wrapper's CinemaVo rows
     * regrouped by district through CinemaManager. cinemaVos is what later clicks and search
     * index.
     */
    private void storeCinemas(List<CinemaMo> cinemas) {
        this.cinemaMos = cinemas;
        this.cinemaListVo = new CinemaListVoEx(this.cinemaMos);

        this.cinemaVos = CinemaManager.getInstance().groupByDistrict(this.cinemaListVo.getCinemaVos());
    }

    /**
     * Like showBanners, this calls getView() directly, so both cinema callbacks check
     * isViewAttached before calling it.
     */
    private void showCinemas(List<CinemaMo> cinemas) {
        storeCinemas(cinemas);

        if (AppUtils.getInstance().isEmpty(cinemaVos)) {
            getView().showNoCinemaListData(new Exception(noCinemaText), false);
        } else {
            /**
             * 显示影院列表
             */
            getView().showCinemaList();
            // The same grouped list goes to both setters, so the view's rows and cinemaVos share
            // positions.
            getView().setCinemaData(cinemaVos);
            getView().setCinemaVoList(cinemaVos);
        }


    }

    @Override
    public void onCinemaClick(CinemaVo cinemaVo) {
        if (isViewAttached()) {
            // The schedule and the pages after it (goods, order) read the chosen cinema from AppCache.
            AppCache.setCinemaVo(cinemaVo);
            Bundle bd = new Bundle();
            // The cinema travels both in the bundle and in AppCache. skipClassName carries the
            // class name of the schedule activity that pageSkip should open.
            bd.putSerializable("selectCinema", cinemaVo);
            bd.putString("skipClassName", SelectFilmShowActivity.class.getName());
            getView().pageSkip(bd);
            // Records the fragment name against the schedule string in AccountIdCache after the
            // page jump is requested.
            AccountIdCache.getInstance().record(getView().getFragmentName(), TicketApplication.getStr(R.string.schedule));
        }
    }

    @Override
    public void onCinemaBuy(int index) {
        if (isViewAttached()) {
            // index addresses cinemaVos, the district-grouped list set by showCinemas, not the raw
            // order the service returned.
            ObjectFactory.newSelectGoodsNavigator()
                         .params(new GoodSelectIntent().setSelectCinema(cinemaVos.get(index)))
                         .start(activity);
            AccountIdCache.getInstance().record(getView().getFragmentName(), TicketApplication.getStr(R.string.goods));

        }
    }

    @Override
    public void onSelectCity() {
        if (isViewAttached()) {
            Bundle bd = new Bundle();
            bd.putString("skipClassName", CommonSelectCityActivity.class.getName());
            getView().pageSkip(bd);
        }
    }

    @Override
    public void onSearchCinema() {
        if (isViewAttached()) {
            Bundle bd = new Bundle();
            // The grouped list is passed on as an ArrayList so the search page can filter locally;
            // before any list has been shown it is null.
            bd.putSerializable("cinemaVoList", (ArrayList<CinemaVo>) cinemaVos);
            bd.putString("skipClassName", SearchCinemaActivity.class.getName());
            getView().pageSkip(bd);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Pending cinema list and cinema detail requests tagged with hashCode() are cancelled only
        // when retainInstance is true.
        if (retainInstance) {
            cinemaListService.cancel(hashCode());
            cinemaDetailService.cancel(hashCode());
        }
    }

    /**
     * For each cinema it counts one ALL entry, one district entry (OTHER when the district is null
     * or empty) and one entry per pipe-separated hall tag. Example: districts A, A and empty, with
     * tags "IMAX|4D", "IMAX" and none, give ALL=3, A=2, OTHER=1 and IMAX=2, 4D=1.
     */
    public void buildFilters(List<CinemaMo> cinemaMos) {
        Map<String, Integer> districtCounts = new HashMap<String, Integer>();
        Map<String, Integer> hallTagCounts = new HashMap<String, Integer>();

        for (CinemaMo cinemaMo : cinemaMos) {
            /**
             * 商圈筛选
             */
            countOption(districtCounts, CinemaScreenFilter.CINEMA_SCREEN_ALL);
            if (!StringUtil.isNullOrEmpty(cinemaMo.district)) {
                countOption(districtCounts, cinemaMo.district);
            } else {
                countOption(districtCounts, CinemaScreenFilter.CINEMA_SCREEN_OTHER);
            }

            /**
             * 特色厅筛选
             */
            if (!StringUtil.isNullOrEmpty(cinemaMo.specialHallTags)) {
                // split takes a regex, so the pipe is escaped. A tag repeated within one string is
                // counted once per occurrence.
                String[] hallTagArray = cinemaMo.specialHallTags.split("\\|");
                for (String hallTagName : hallTagArray) {
                    countOption(hallTagCounts, hallTagName);
                }
            }
        }

        publishFilters(districtCounts, hallTagCounts);

    }

    /**
     * 筛选项计数加一
     *
     * @param optionCounts 各筛选项的计数
     * @param optionName   要计数的筛选项
     */
    public void countOption(Map<String, Integer> optionCounts,
                            String optionName) {
        // A missing or zero count restarts at 1 and any other count rises by one; the new boxed
        // value replaces the old one in the map.
        Integer option_count = optionCounts.get(optionName);

        if (null == option_count || option_count == 0) {
            option_count = new Integer(1);
        } else {
            option_count += 1;
        }

        optionCounts.put(optionName, option_count);

    }

    /**
     * 发布筛选器信息，让vinterface可以渲染筛选栏
     *
     * @param districtCounts 商圈
     * @param hallTagCounts  特色厅
     */
    public void publishFilters(Map<String, Integer> districtCounts,
                               Map<String, Integer> hallTagCounts) {
        List<CinemaFilterItemVo> screenVoList = new ArrayList<CinemaFilterItemVo>();
        CinemaFilterItemVo optionVo;
        Integer option_count;

        List<String> orderNames = new ArrayList<String>();

        /**
         * 商圈
         */
        if (districtCounts.size() > 0) {
            // ALL is taken out first so that it heads the district row, then removed from the map
            // so the sort below orders only the real districts after it. With the example counts
            // the row starts with ALL 3, followed by A and OTHER in natural String order.
            option_count = districtCounts.get(CinemaScreenFilter.CINEMA_SCREEN_ALL);
            if (!AppUtils.getInstance().isEmpty(option_count)) {
                optionVo = new CinemaFilterItemVo(CinemaScreenFilter.CINEMA_SCREEN_ALL, option_count);
                screenVoList.add(optionVo);
                // This removes the entry from the caller's map, which buildFilters creates fresh
                // on each call.
                districtCounts.remove(CinemaScreenFilter.CINEMA_SCREEN_ALL);
            }

            orderNames.addAll(districtCounts.keySet());
            Collections.sort(orderNames);
            for (String name : orderNames) {
                option_count = districtCounts.get(name);
                optionVo = new CinemaFilterItemVo(name, option_count);
                screenVoList.add(optionVo);
            }
        }

        /**
         * 特色厅
         */
        List<CinemaFilterItemVo> hallSpecialTagVoList = new ArrayList<CinemaFilterItemVo>();
        // orderNames is reused, so it is cleared before the hall tags go in. Tags are sorted the
        // same way and have no ALL entry.
        orderNames.clear();
        orderNames.addAll(hallTagCounts.keySet());
        Collections.sort(orderNames);
        for (String name : orderNames) {
            option_count = hallTagCounts.get(name);
            optionVo = new CinemaFilterItemVo(name, option_count);
            hallSpecialTagVoList.add(optionVo);
        }
        // Both lists are built even when no view is attached; only the hand-off to the view is
        // skipped.
        if (isViewAttached()) {
            getView().setScreenData(screenVoList, hallSpecialTagVoList);
        }
    }

}
