/*
 * Lets the user pick a cinema: loadCinemas requests the list for the selected city code and the
 * cached coordinates from AppCache, converts each result to a CinemaVo, stores the list in
 * AppCache under that city code and hands it to the view. Picking a cinema stores it in AppCache
 * and finishes with RESULT_OK, first opening NewMainActivity when startMainWhenBack is set.
 * Choosing another city opens a city screen for a result, and a RESULT_OK return updates the title
 * and reloads the list.
 */
package com.quanonix.ticket.app.presenter.screen;

import android.app.Activity;
import android.content.Intent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract;
import com.quanonix.ticket.app.presenter.intent.CitySelectIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequest;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class SelectCinemaPresenter implements ASelectCinemaContract.Logic {

    Activity activity;
    ASelectCinemaContract.View view;
    CinemaService cinemaService;
    boolean startMainWhenBack;

    public SelectCinemaPresenter(Activity activity) {
        this.activity = activity;
        cinemaService = ShawshankServiceManager.getSafeShawshankService(
                CinemaService.class.getName(), CinemaServiceImpl.class.getName());
    }

    @Override
    public void refresh() {
        loadCinemas();
    }

    @Override
    public void setView(ASelectCinemaContract.View view) {
        this.view = view;
    }

    @Override
    public ASelectCinemaContract.View getView() {
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only RESULT_OK triggers a title update and reload.
        if (resultCode == Activity.RESULT_OK) {
            view.updateTitle();
            loadCinemas();
        }
    }

    @Override
    public void onSelect(CinemaVo cinemaVo) {
        AppCache.setCinemaVo(cinemaVo);
        goMain();
    }

    @Override
    public void goMain() {
        // When set, NewMainActivity is started before this screen finishes; otherwise it simply
        // finishes with RESULT_OK.
        if (startMainWhenBack) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.startActivity(new Intent(activity, NewMainActivity.class));
            activity.finish();
        } else {
            activity.setResult(Activity.RESULT_OK, null);
            activity.finish();
        }
    }

    @Override
    public void cancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void selectCity() {
        // Request code 1; whatever city screen returns arrives in onActivityResult.
        ObjectFactory.newSelectCityNavigator()
                .params(CitySelectIntent.of().setJustFinish(true))
                .startForResult(activity, 1);
    }

    @Override
    public void setStartMainWhenBack(boolean startMainWhenBack) {
        this.startMainWhenBack = startMainWhenBack;
    }

    @Override
    public void cancelRequest() {
        cinemaService.cancel(hashCode());
    }

    @Override
    public void start() {
        loadCinemas();
    }

    void loadCinemas() {
        // Kept final so the callback stores the list under the city code it was requested for.
        final String cityCode = AppCache.getSelectCityCode();
        String longitude = AppCache.getLongitude();
        String latitude = AppCache.getLatitude();

        cinemaService.getCinemaList(hashCode(),
                new CinemaListRequest(cityCode, longitude, latitude),
                new MtopResultListener<List<CinemaMo>>() {
                    @Override
                    public void onPreExecute() {
                        DialogManager.getInstance().showLoading(activity,
                                TicketBaseApplication.getStr(R.string.loading_cinema_list), false);
                    }

                    @Override
                    public void hitCache(boolean isExpired, List<CinemaMo> cacheInfo) {
                        handleCachedCinemas(isExpired, cacheInfo);
                    }

                    @Override
                    public void onSuccess(List<CinemaMo> mo) {
                        showCinemas(mo);
                    }

                    // A cached list is shown only when isExpired is true; otherwise the view waits
                    // for onSuccess.
                    public void handleCachedCinemas(boolean isExpired, List<CinemaMo> cacheInfo) {
                        if (isExpired) {
                            showCinemas(cacheInfo);
                        }
                    }

                    public void showCinemas(List<CinemaMo> cinemaMos) {
                        hideLoading();
                        // A null or empty response gives the view null and leaves the cached list
                        // in AppCache unchanged.
                        List<CinemaVo> cinemaVos = null;
                        if (!AppUtils.getInstance().isEmpty(cinemaMos)) {
                            cinemaVos = toCinemaVos(cinemaMos);
                            AppCache.setCurrentCinemaListCityCode(cityCode);
                            // The cast holds because toCinemaVos always builds an ArrayList.
                            AppCache.setCurrentCinemaList((ArrayList<CinemaVo>) cinemaVos);
                        }
                        view.setCinemaList(cinemaVos);
                    }

                    @Override
                    public void onFail(int what, int responseCode, String retMsg) {
                        // A failure only closes the loading dialog; the list already shown stays.
                        hideLoading();
                    }

                    void hideLoading() {
                        DialogManager.getInstance().dismissLoading();
                    }

                    List<CinemaVo> toCinemaVos(List<CinemaMo> cinemaMos) {
                        // Sized to the input so one CinemaVo is added per CinemaMo, in the same
                        // order.
                        List<CinemaVo> cinemaVos = new ArrayList<>(cinemaMos.size());
                        for (CinemaMo cinemaMo : cinemaMos) {
                            cinemaVos.add(new CinemaVo(cinemaMo));
                        }

                        return cinemaVos;
                    }
                });
    }
}
