/*
 * Drives the points-mall screen: a banner carousel of advertisements, the user's point balance and
 * a list of redeemable gifts for the current cinema. loadData, run again by reload, onResume and
 * onActivityResult, sends an advertisement query and a merchandise query. Both are tagged with
 * this instance's hash code so destroy can cancel them together. Live and cached results update
 * bound fields and the observable gifts list, while failures or an empty list are shown through
 * the nested loadingState. When no cinema is cached, the login page is opened once instead, and
 * login results come back through onActivityResult.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.AdRouter;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.intent.GiftOrderIntent;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GiftListVo;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseVo;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.MerchandiseListMo;
import com.quanonix.ticket.biz.request.GetAdvertisementsRequest;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.service.GiftOrderService;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.biz.api.MerchandiseApi;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.banner.BannerView;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 积分商城viewhelper
 */
public class PointMallViewModel extends BaseViewModel {

    public TitleBarVo titleBar;
    public LoadingStateViewModel loadingState = new LoadingStateViewModel();
    /**
     * Shown until the first merchandise result arrives; it is also passed to the gift detail page,
     * so it can still be this placeholder there.
     */
    public String pointsText = "---";
    public ObservableField<String> cinemaName = new ObservableField<>();
    public ObservableField<Boolean> loggedIn = new ObservableField<>(false);
    /**
     * Hint text for changing cinema, with the brackets and the inner text colored separately in
     * the constructor.
     */
    public Spanny changeCinemaHint;

    private final int pageMode = 1;
    public ItemBinding itemBinding = ItemBinding.of(BR.item, R.layout.item_point_gift);
    /**
     * Assigned an ObservableArrayList in the constructor, so clear and addAll on it reach the
     * bound list adapter.
     */
    public List<MerchandiseVo> gifts ;
    @Bindable
    public List<AdVo> banners;

    @Bindable
    public boolean hasBanners = false;
    @Bindable
    public BannerView.OnPageClickListener bannerClickListener;

    public CinemaVo cinema;

    /**
     * Makes sure the login page opens only once per model when no cinema is available, even though
     * loadData runs on every resume.
     */
    private boolean cinemaLoginRequested = false;

    GiftOrderService merchandiseService;
    AdvertisementService advertisementService;

    public PointMallViewModel(Activity activity) {
        super(activity);
        gifts = new ObservableArrayList<>();
        bannerClickListener = new BannerView.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                // position is looked up in whatever banners list is current at click time.
                AdRouter.navigateByAd(banners.get(position), activity, cinema, null);
            }
        };

        titleBar = new TitleBarVo(
                View.VISIBLE,
                TicketBaseApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.VISIBLE,
                TicketBaseApplication.getStr(R.string.point_history),
                TicketBaseApplication.getStr(R.string.point_home)
        );

        // The cinema comes from the app cache; without one, loadData only opens the login page.
        cinema = AppCache.getCinemaVo();
        if (this.cinema != null && !StringUtil.isNullOrEmpty(this.cinema.getName())) {
            this.cinemaName.set(this.cinema.getName());
        }

        Spanny sp = new Spanny(String.format("[ %s ]", TicketApplication.getStr(R.string.point_change_cinema)));
        // For "[ X ]" of length 5, index 0 "[" gets main_text, indices 1 to 2 (" X") get c3 and
        // index 4 "]" gets main_text, while index 3, the space before the closing bracket, keeps
        // the default color.
        sp.setSpan(new ForegroundColorSpan(TicketApplication.getRes().getColor(R.color.main_text)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(TicketApplication.getRes().getColor(R.color.c3)), 1, sp.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(TicketApplication.getRes().getColor(R.color.main_text)), sp.length() - 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.changeCinemaHint = sp;
        merchandiseService = ShawshankServiceManager.getSafeShawshankService(GiftOrderService.class.getName(), MerchandiseApi.class.getName());

        advertisementService = ShawshankServiceManager
                .getSafeShawshankService(AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
    }

    @Bindable
    public String getPointsText() {
        // Null falls back to the same placeholder as the field's initial value.
        if (pointsText == null) {
            return "---";
        }
        return pointsText;
    }

    /**
     * Without a cinema nothing is queried. The login page opens instead, once, with request code 1, and
     * an OK or cancelled result from it triggers reload.
     */
    public void loadData() {
        GetAdvertisementsRequest request = new GetAdvertisementsRequest();
        request.advertType = "APP_BANNER";
        // The city code is set even without a cinema, but the request is only sent when a cinema
        // exists.
        request.cityCode = AppCache.getSelectCityCode();
        if (cinema != null) {
            request.cinemaLinkId = cinema.getCinemaLinkId();

            advertisementService.queryAdvertisements(hashCode(), request, new MtopResultListener<List<AdvertisementMo>>() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public void onFail(int errorMajor, int errorCode, String returnMsg) {
                    // A failed banner query hides the carousel but leaves banners as it was.
                    hasBanners = false;
                    notifyPropertyChanged(BR.hasBanners);
                }

                @Override
                public void onSuccess(List<AdvertisementMo> results) {
                    onAdvertisements(results);
                }

                @Override
                public void hitCache(boolean hasCache, List<AdvertisementMo> cacheData) {
                    onCacheResult(hasCache, cacheData);
                }

                private void onCacheResult(boolean hasCache, List<AdvertisementMo> results) {
                    if (hasCache) {
                        onAdvertisements(results);
                    }
                }

                private void onAdvertisements(List<AdvertisementMo> results) {
                    if (results != null && !results.isEmpty()) {
                        // Each AdvertisementMo is wrapped in an AdVo, keeping the server's order.
                        banners = new ArrayList<>(results.size());
                        for (AdvertisementMo bo : results) {
                            banners.add(new AdVo(bo));
                        }
                        hasBanners = true;
                        notifyPropertyChanged(BR.ads);
                        notifyPropertyChanged(BR.bannerListener);
                    } else {
                        hasBanners = false;
                    }
                    // hasBanners is notified in both branches, so the carousel shows or hides
                    // after every result.
                    notifyPropertyChanged(BR.hasBanners);
                }
            });

            // Login state is read twice here: once for the bound flag and once for the merchandise
            // request.
            loggedIn.set(this.isLoggedIn());
            merchandiseService.queryMerchandises(hashCode(), merchandiseService.buildMerchandiseRequest(cinema.getCinemaLinkId(), isLoggedIn()), new MtopResultListener<MerchandiseListMo>() {
                @Override
                public void onPreExecute() {
                    DialogManager.getInstance().showLoading(activity, "", false);
                }

                @Override
                public void onFail(int errorMajor, int errorCode, String returnMsg) {
                    DialogManager.getInstance().dismissLoading();
                    String reason = returnMsg;
                    if (TextUtils.isEmpty(returnMsg)) {
                        reason = TicketApplication.getStr(R.string.system_error_tips);
                    }
                    // The error state only replaces an empty list; gifts already shown stay
                    // visible when a refresh fails.
                    if (gifts.isEmpty()) {
                        ViewStateApplier.applyState(loadingState, reason, true, true, R.mipmap.net_work_error);
                    }
                }

                @Override
                public void onSuccess(MerchandiseListMo merchandiseListMo) {
                    onMerchandiseLoaded(merchandiseListMo);
                }

                @Override
                public void hitCache(boolean hasCache, MerchandiseListMo cacheData) {
                    onCacheResult(hasCache, cacheData);
                }

                private void onCacheResult(boolean hasCache, MerchandiseListMo result) {
                    if (hasCache) {
                        onMerchandiseLoaded(result);
                    }
                }

                private void onMerchandiseLoaded(MerchandiseListMo result) {
                    DialogManager.getInstance().dismissLoading();
                    // A null result dismisses the dialog and leaves the points and gifts
                    // unchanged.
                    if (result != null) {
                        // The points text is refreshed even when the gift list turns out empty.
                        pointsText = Integer.toString(result.myPoint);
                        notifyPropertyChanged(BR.myPoint);
                        if (result.merchandises == null || result.merchandises.isEmpty()) {
                            gifts.clear();
                            ViewStateApplier.applyState(loadingState,
                                    TicketApplication.getStr(R.string.tips_no_convertible_gifts),
                                    false,
                                    true,
                                    R.drawable.icon_fenghuang);
                        } else {
                            // The placeholder button is hidden, then clear followed by addAll
                            // replaces the whole list so no stale entries remain.
                            loadingState.setShowButton(false);
                            final GiftListVo giftListVo = new GiftListVo(result);
                            gifts.clear();
                            gifts.addAll(giftListVo.getGifts());
                        }
                    }
                }
            });
        } else {
            // After the first call, loadData with no cinema does nothing; cinema is only set again
            // by an OK result for request code 70.
            if (!cinemaLoginRequested) {
                cinemaLoginRequested = true;
                // Stores the selected city for the login flow before opening it with request code
                // 1.
                AppCache.setCardLoginSelectCityCode(AppCache.getSelectCityCode());
                ObjectFactory.newLoginDefaultNavigator()
                        .startForResult(activity, 1);
            }
        }
    }


    public void reload() {
        loadData();
    }

    public boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }

    public void openCinemaList() {
        ObjectFactory.newCinemaListNavigator()
                .start(activity);
    }

    public void openLogin() {
        ObjectFactory.newLoginDefaultNavigator()
                .startForResult(activity, 70);
    }

    public void onGiftClick(int position) {
        // position indexes the gifts list as last filled by onMerchandiseLoaded.
        final MerchandiseVo gift = gifts.get(position);
        // The detail page gets the gift, the login state as setLoadedMyPoint and the points text,
        // which can still be the placeholder if no merchandise result has arrived.
        ObjectFactory.newPointsGoodDetailNavigator()
                .params(
                        GiftOrderIntent.create()
                                .setGift(gift)
                                .setLoadedMyPoint(isLoggedIn())
                                .setMyPoint(pointsText)
                )
                .startForResult(activity, 33);
    }

    @Override
    public void onResume() {
        // Each resume sends both queries again, so returning to the screen refreshes the banners,
        // points and gifts.
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both OK and cancelled results reload, whatever the request code, which includes gift
        // detail results for code 33.
        if (resultCode == Activity.RESULT_OK) {
            // Only the login started by openLogin uses 70; for it, the last city is saved and the
            // cinema is resolved again before reloading.
            if (requestCode == 70) {
                AppCache.setLastCity(AppCache.getSelectCityCode());
                cinema = CinemaManager.getInstance().resolveCinema(cinema, true);
                cinemaName.set(cinema.getName());
            }
            reload();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            reload();
        }
    }

    @Override
    public void destroy() {
        int hashCode = hashCode();
        // Cancels both queries by the same hash-code key they were sent with, then closes any
        // dialogs still showing.
        advertisementService.cancel(hashCode);
        merchandiseService.cancel(hashCode);
        DialogManager.getInstance().dismissAll();
    }
}
