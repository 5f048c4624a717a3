/*
 * Finds the device's city with an AMap-based CityLocationLoader and gives up after 12 seconds. The
 * first fix with a usable district code, coordinates, city name and city code is written to
 * AppCache, positioning stops, and if that city differs from the selected one and appears in the
 * cached city list, the view is told to offer a switch and the tab manager is notified. The view
 * and tab manager must be set before a fix arrives.
 */
package com.quanonix.ticket.app.presenter.screen;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.contract.AMainContract;
import com.quanonix.ticket.app.presenter.helper.CityLocationLoader;
import com.quanonix.ticket.app.presenter.mgr.TabManager;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainLocationPresenter implements AMapLocationListener, AMainContract.Logic {

    CityLocationLoader locationHelper;
    Activity activity;
    TabManager tabManager;
    AMainContract.View view;

    @Override
    public void setView(AMainContract.View view) {
        this.view = view;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void setTabManager(TabManager tabManager) {
        this.tabManager = tabManager;
    }

    @Override
    public void startPositioning() {
        // Any running loader is stopped first so only one runs at a time.
        stopPositioning();
        locationHelper = new CityLocationLoader(this);
        locationHelper.start();
        // The timeout stops positioning only if this same loader is still current; after a restart
        // or an earlier stop the reference differs and the timer does nothing.
        final CityLocationLoader loader = locationHelper;

        // give up positioning after 12 seconds
        Observable.timer(12L,
                TimeUnit.SECONDS,
                Schedulers.newThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (locationHelper == loader) {
                            stopPositioning();
                        }
                    }
                });
    }

    @Override
    public void stopPositioning() {
        // The null check lets this be called when nothing is running.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        locationHelper = null;
    }

    AMapLocation lastLocation;

    @Override
    public void onLocationChanged(AMapLocation location) {

        if (location != null) {
            lastLocation = location;
            Double geoLat = location.getLatitude();
            Double geoLng = location.getLongitude();


            AppUtils appUtils = AppUtils.getInstance();
            String cityName = location.getCity();
            String cityCode = location.getCityCode();
            String adCode = location.getAdCode();
            // A district code shorter than two characters cannot be turned into a city code, so
            // the fix is ignored.
            if (adCode == null || adCode.length() < 2) {
                return;
            }

            // The last two digits are replaced by "00", e.g. "110105" becomes "110100".
            String geoCityCode = adCode.substring(0, adCode.length() - 2) + "00";

            if (appUtils.isEmpty(geoLat) ||
                    appUtils.isEmpty(geoLng) ||
                    appUtils.isEmpty(cityName) ||
                    appUtils.isEmpty(cityCode) ||
                    appUtils.isEmpty(geoCityCode)) {
                return;
            }

            AppCache.setCityCode(geoCityCode);
            AppCache.setCityName(cityName);
            AppCache.setLongitude(geoLng + "");
            AppCache.setLatitude(geoLat + "");

            // Positioning stops after the first fix that passes the checks above.
            stopPositioning();

            if (!geoCityCode.equals(AppCache.getSelectCityCode()) &&
                    isSupportedCity(geoCityCode)) {
                view.showSwitchCity();
                tabManager.afterSettingChanged();
            }
        }
    }

    /**
     * True only when the code equals the cityCode of some city in the cached list; a missing or
     * empty list gives false.
     */
    boolean isSupportedCity(String cityCode) {
        CitiesMo citiesMo = AppCache.getLastCityList();
        AppUtils appUtils = AppUtils.getInstance();
        if (!appUtils.isEmpty(citiesMo)) {
            if (!appUtils.isEmpty(citiesMo.cities)) {
                for (CityMo city : citiesMo.cities) {
                    if (cityCode.equals(city.cityCode)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void start() {
        startPositioning();
    }
}
