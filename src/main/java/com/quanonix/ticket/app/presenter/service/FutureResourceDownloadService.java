/*
 * Fetches resources ahead of need in the background, choosing the work from the intent's extra
 * string: launch adverts, an order about to begin, the cinema list for the selected city, or the
 * skin. Each request goes to a service obtained from ShawshankServiceManager, and a listener field
 * then caches the result in AppCache or rebroadcasts it. For skins, onHandleIntent first seeds
 * currentSkinVo from AppCache and then calls loadSkin. The skin listener merges the response into
 * currentSkinVo, and applySkin writes it back and refreshes the application.
 */
package com.quanonix.ticket.app.presenter.service;

import android.app.IntentService;
import android.content.Intent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.squareup.picasso.Callback;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.SkinVO;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.OrderAboutBeginMo;
import com.quanonix.ticket.biz.model.SkinMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequest;
import com.quanonix.ticket.biz.requestMo.TitleBarVo;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.SkinBizBase;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.biz.api.SkinApi;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.cache.PrefsCache;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.ImageLoader;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.log.SimpleLog;

import java.util.ArrayList;
import java.util.List;

/**
 * As an IntentService, it handles queued intents one at a time on a worker thread and stops itself
 * once the queue is empty.
 */
public class FutureResourceDownloadService extends IntentService {
    public static final String BANNER_TYPE = "APP_BANNER";
    public static final String DOWNLOAD_CINEMAS_TYPE = "DOWNLOAD_CINEMAS";
    public static final String DOWNLOAD_SKIN_TYPE = "DOWNLOAD_SKIN";
    /**
     * Names the extra that holds one of the type constants; onHandleIntent reads the same literal.
     */
    public static final String EXTRA_KEY = "extra";
    public static final String FUTURE_RESOURCE_DOWNLOADER_ACTION = "com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER";
    public static final String LAUNCH_ADVERT_TYPE = "APP_LAUNCH_ADVERT";
    public static final String ORDER_ABOUT_BEGIN_ACTION = "APP_GET_ABOUT_BEGIN_ORDER";
    /**
     * Each service field is obtained by passing an interface name and an implementation class name
     * to getSafeShawshankService.
     */
    AdvertisementService advertisementService = ShawshankServiceManager.getSafeShawshankService(AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
    MtopResultListener<List<AdvertisementMo>> advertisementListener = new DefaultMtopResultListener<List<AdvertisementMo>>() {
        @Override
        public void onSuccess(List<AdvertisementMo> list) {
            handleAdvertisements(list);
        }

        @Override
        public void onFail(int resultCode, int bizCode, String bizMessage) {
        }

        // A non-empty list is cached and its images are prefetched. An empty list clears the
        // cached advert URLs. A null list passes the outer check but fails the inner one, so
        // nothing changes.
        public void handleAdvertisements(List<AdvertisementMo> list) {
            if (list == null || list.size() != 0) {
                if (list != null) {
                    AppCache.setAdvertisementImageUrls((ArrayList) list);
                    // Prefetch each advert image and remember the ones already cached
                    for (final AdvertisementMo advertisementMo : list) {
                        ImageLoader.getInstance().getPicasso().load(advertisementMo.imgUrl).fetch(new Callback() {
                            @Override
                            public void onSuccess() {
                                // The image URL itself serves as the preference key.
                                PrefsCache.putBoolean(FutureResourceDownloadService.this.getApplication(), advertisementMo.imgUrl, true);
                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
                    }
                }
                return;
            }
            AppCache.setAdvertisementImageUrls(null);
        }
    };
    /**
     * Set just before the cinema query and read by handleCinemas, so the cached list is tagged
     * with the city it was requested for. The field is volatile so the write stays visible if the
     * listener runs on another thread.
     */
    volatile String cinemaRequestCityCode;
    CinemaService cinemaService = ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getCanonicalName());
    MtopResultListener<List<CinemaMo>> cinemaListener = new DefaultMtopResultListener<List<CinemaMo>>() {
        @Override
        public void onSuccess(List<CinemaMo> list) {
            handleCinemas(list);
        }

        @Override
        public void onFail(int resultCode, int bizCode, String bizMessage) {
        }

        // Wraps each CinemaMo in a CinemaVo, keeping the input order, in a list sized up front to
        // the input length.
        List<CinemaVo> toCinemaVos(List<CinemaMo> list) {
            List<CinemaVo> cinemaVos = new ArrayList(list.size());
            for (CinemaMo cinemaMo : list) {
                cinemaVos.add(new CinemaVo(cinemaMo));
            }
            return cinemaVos;
        }

        public void handleCinemas(List<CinemaMo> list) {
            // A null or empty result leaves the previously cached list and its city code
            // untouched.
            if (list != null && list.size() > 0) {
                // The city code is stored together with the list, and both come from the same
                // request.
                AppCache.setCurrentCinemaListCityCode(FutureResourceDownloadService.this.cinemaRequestCityCode);
                AppCache.setCurrentCinemaList((ArrayList) toCinemaVos(list));
            }
        }
    };
    /**
     * The skin being merged into. It is reloaded from AppCache on each DOWNLOAD_SKIN_TYPE intent
     * and written back to AppCache by applySkin.
     */
    public SkinVO currentSkinVo;
    DefaultMtopResultListener<SkinMo> skinListener = new DefaultMtopResultListener<SkinMo>() {
        @Override
        public void onSuccess(SkinMo skinMo) {
            handleSkin(skinMo);
        }

        // A failure is only logged, so currentSkinVo and the cache stay as they were.
        @Override
        public void onFail(int resultCode, int bizCode, String bizMessage) {
            super.onFail(resultCode, bizCode, bizMessage);
            SimpleLog.log("getThemeConfigs onFail-->resultCode=" + resultCode + ",bizCode=" + bizCode + ",bizMessage=" + bizMessage);
        }

        public void handleSkin(SkinMo skinMo) {
            super.onSuccess(skinMo);
            // A null response, or one with neither style nor logo, clears the skin. applySkin runs
            // only if a skin was set, so an already empty state is not reapplied.
            if (skinMo == null || (skinMo.style == null && skinMo.logo == null)) {
                if (FutureResourceDownloadService.this.currentSkinVo != null) {
                    FutureResourceDownloadService.this.currentSkinVo = null;
                    FutureResourceDownloadService.this.applySkin();
                }
                return;
            }
            SkinVO skinVO = new SkinVO(skinMo);
            boolean changed = false;
            // When there is no current skin, the new one is taken whole and applied without any
            // merging.
            if (FutureResourceDownloadService.this.currentSkinVo == null) {
                FutureResourceDownloadService.this.currentSkinVo = skinVO;
                FutureResourceDownloadService.this.applySkin();
                return;
            }
            // Merge the received theme and logo into the current skin and reapply only when something changed
            if (skinVO.getSkinThemeVo() != null) {
                // A new theme replaces the current one in three cases: there is no current theme,
                // the new theme is valid and compare reports a difference, or both themes are
                // invalid. An invalid new theme never replaces a valid current one.
                if (FutureResourceDownloadService.this.currentSkinVo.getSkinThemeVo() == null || ((skinVO.getSkinThemeVo().isValid() && !skinVO.getSkinThemeVo().compare(FutureResourceDownloadService.this.currentSkinVo.getSkinThemeVo())) || (!skinVO.getSkinThemeVo().isValid() && !FutureResourceDownloadService.this.currentSkinVo.getSkinThemeVo().isValid()))) {
                    FutureResourceDownloadService.this.currentSkinVo.setSkinThemeVo(skinVO.getSkinThemeVo());
                    changed = true;
                }
            }
            if (skinVO.getSkinLogoVo() != null) {
                // Logos follow the same three replacement cases as themes.
                if (FutureResourceDownloadService.this.currentSkinVo.getSkinLogoVo() == null || ((skinVO.getSkinLogoVo().isValid() && !skinVO.getSkinLogoVo().compare(FutureResourceDownloadService.this.currentSkinVo.getSkinLogoVo())) || (!skinVO.getSkinLogoVo().isValid() && !FutureResourceDownloadService.this.currentSkinVo.getSkinLogoVo().isValid()))) {
                    FutureResourceDownloadService.this.currentSkinVo.setSkinLogoVo(skinVO.getSkinLogoVo());
                    changed = true;
                }
            }
            // Parts missing from the response are removed from the current skin. For example, a
            // response with a differing valid logo and no theme replaces the logo, drops the theme
            // and triggers a single applySkin.
            if (skinVO.getSkinThemeVo() == null && FutureResourceDownloadService.this.currentSkinVo.getSkinThemeVo() != null) {
                FutureResourceDownloadService.this.currentSkinVo.setSkinThemeVo(null);
                changed = true;
            }
            if (skinVO.getSkinLogoVo() == null && FutureResourceDownloadService.this.currentSkinVo.getSkinLogoVo() != null) {
                FutureResourceDownloadService.this.currentSkinVo.setSkinLogoVo(null);
                changed = true;
            }
            // applySkin runs at most once per response, however many parts changed.
            if (changed) {
                FutureResourceDownloadService.this.applySkin();
            }
        }
    };
    SkinBizBase skinService = ShawshankServiceManager.getSafeShawshankService(SkinBizBase.class.getName(), SkinApi.class.getName());
    MtopResultListener<OrderAboutBeginMo> orderAboutBeginListener = new DefaultMtopResultListener<OrderAboutBeginMo>() {
        @Override
        public void onSuccess(OrderAboutBeginMo orderAboutBeginMo) {
            handleOrderAboutBegin(orderAboutBeginMo);
        }

        @Override
        public void onFail(int resultCode, int bizCode, String bizMessage) {
            // A failure is only logged and nothing is broadcast.
            Logger.error(FutureResourceDownloadService.this.getLogTag(), "orderAboutBeginListener-->onFail:resultCode=" + resultCode + ",bizCode=" + bizCode + ",bizMessage=" + bizMessage);
        }

        public void handleOrderAboutBegin(OrderAboutBeginMo orderAboutBeginMo) {
            // A response without a ticket confirmation id is logged as empty and is not broadcast.
            if (orderAboutBeginMo == null || orderAboutBeginMo.ticketInfo == null || StringUtil.isNullOrEmpty(orderAboutBeginMo.ticketInfo.confirmationId)) {
                Logger.warn(FutureResourceDownloadService.this.getLogTag(), "orderAboutBeginListener-->onSuccess:data is null!");
            } else {
                FutureResourceDownloadService.this.broadcastOrderAboutBegin(orderAboutBeginMo);
            }
        }
    };
    OrderService orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());

    public FutureResourceDownloadService() {
        super("Future Resource Downloader");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra gives null, which matches no type constant, so no request is made.
        String resourceType = intent.getStringExtra("extra");
        // Adverts and cinemas both need a selected city; without one, those two types make no
        // request.
        String selectCityCode = AppCache.getSelectCityCode();
        if (LAUNCH_ADVERT_TYPE.equals(resourceType)) {
            if (selectCityCode != null) {
                this.advertisementService.queryAdvertisements(hashCode(), selectCityCode, "APP_LAUNCH_ADVERT", this.advertisementListener);
            }
        } else if (ORDER_ABOUT_BEGIN_ACTION.equals(resourceType)) {
            this.orderService.queryOrderAboutBegin(hashCode(), new TitleBarVo(), this.orderAboutBeginListener);
        } else if (DOWNLOAD_CINEMAS_TYPE.equals(resourceType)) {
            if (selectCityCode != null) {
                String cardLoginLongitude = AppCache.getCardLoginLongitude();
                String cardLoginLatitude = AppCache.getCardLoginLatitude();
                // Recorded before the query starts so that handleCinemas can read it when the
                // results arrive.
                this.cinemaRequestCityCode = selectCityCode;
                this.cinemaService.queryCinemas(hashCode(), new CinemaListRequest(selectCityCode, cardLoginLongitude, cardLoginLatitude), this.cinemaListener);
            }
        } else if (DOWNLOAD_SKIN_TYPE.equals(resourceType)) {
            // Reloading from AppCache before each query means the merge starts from the last
            // applied skin.
            this.currentSkinVo = AppCache.getSkinVo();
            loadSkin();
        }
    }

    public void loadSkin() {
        // Uses the cached cinema's link id when it is non-empty; otherwise null is passed to
        // createSkinRequest.
        String cinemaLinkId = AppCache.getCinemaVo() != null && !StringUtil.isNullOrEmpty(AppCache.getCinemaVo().cinemaLinkId()) ? AppCache.getCinemaVo().cinemaLinkId() : null;
        SkinBizBase skinBizBase = this.skinService;
        // If no skin service was obtained, no request is made and currentSkinVo keeps the value
        // just loaded.
        if (skinBizBase != null) {
            skinBizBase.querySkin(hashCode(), skinBizBase.createSkinRequest(cinemaLinkId), this.skinListener);
        }
    }

    public void applySkin() {
        // The cache is updated first, even to null, so it matches currentSkinVo before the
        // application refreshes.
        AppCache.setSkinVo(this.currentSkinVo);
        SkinVO skinVO = this.currentSkinVo;
        if (skinVO == null) {
            TicketApplication.getInstance().refreshSkin(null);
            return;
        }
        Skin skinInstance = Skin.getSkinInstance(skinVO);
        // A non-null skin refreshes the application only when Skin returns an instance with a
        // valid theme or logo. Otherwise the cache holds the new skin but the visible skin is left
        // unchanged.
        if (skinInstance != null && (skinInstance.isThemeValid() || skinInstance.isLogoValid())) {
            TicketApplication.getInstance().refreshSkin(skinInstance);
        }
    }

    public void broadcastOrderAboutBegin(OrderAboutBeginMo orderAboutBeginMo) {
        // setPackage limits delivery of this broadcast to receivers in this app's package.
        Intent intent = new Intent("com.quanonix.ticket.app.RECEIVER");
        intent.setPackage(getPackageName());
        intent.putExtra("OrderAboutBeginMo", orderAboutBeginMo);
        sendBroadcast(intent);
    }

    public String getLogTag() {
        return FutureResourceDownloadService.class.getSimpleName();
    }
}
