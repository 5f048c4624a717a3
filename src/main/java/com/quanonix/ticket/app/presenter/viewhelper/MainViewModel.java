/*
 * Drives the main screen: it picks a tab on the first resume or from an intent's "page" extra,
 * runs a time-limited city location lookup, and opens links that use the app's own id.
 * startLocation creates a CityLocationLoader with this object as its listener, so results come
 * back through onLocationChanged. That method caches the located city, stops the loader and shows
 * a switch-city dialog if the located code differs from the selected one and is in the cached city
 * list. Accepting the dialog copies the located city into the selected-city cache and notifies
 * location listeners. The loader field is guarded by this object's monitor because the 12-second
 * timeout runs on another thread.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.databinding.ObservableField;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.EnvConfig;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.CityLocationLoader;
import com.quanonix.ticket.app.presenter.helper.PushAlarmHelper;
import com.quanonix.ticket.app.presenter.mgr.TabManager;
import com.quanonix.ticket.app.presenter.vModel.DataVo;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.location.LocationListenerManager;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.navigation.Navigator;
import com.quanonix.ticket.log.SimpleLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainViewModel extends BaseViewModel implements AMapLocationListener {
    /**
     * The current location loader, replaced by each startLocation and cleared by stopLocation. The
     * timeout compares it with the loader it started to tell whether that loader is still the
     * active one.
     */
    CityLocationLoader cityLoader;
    public ObservableField<Object> title = new ObservableField<>();
    TabManager tabManager;
    /**
     * The last non-null fix received, stored even when later checks reject it.
     */
    AMapLocation location;
    boolean fragmentSelected = false;
    /**
     * Set the first time the switch-city dialog is requested; nothing in this class resets it, so
     * within this class the dialog is shown at most once.
     */
    boolean dialogShown;
    private SwitchLayoutCallBack switchCallback;


    public MainViewModel(Activity activity) {
        super(activity);
        initSwitchCallback();
    }

    private void initSwitchCallback() {
        switchCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                // The left choice turns the push reminder flag off and the right choice turns it
                // on.
                PushAlarmHelper.setReminderFlag(false);
            }

            @Override
            public void onClickRight() {
                PushAlarmHelper.setReminderFlag(true);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume forces tab 0, so returning to the activity keeps whatever tab the
        // user was on.
        if (!fragmentSelected) {
            getTabManager().selectFragByPos(0);
            fragmentSelected = true;
        }
    }

    /**
     * 切换城市
     */
    public void showSwitchCityDialog() {
        // Location results can arrive more than once, so the flag is set before the dialog is
        // built and any repeat call returns at once.
        if (dialogShown) {
            return;
        }
        dialogShown = true;

        // The message and the button text both embed the located city name, which
        // onLocationChanged writes to AppCache just before calling here.
        String cityName = AppCache.getCityName();
        String msg = TicketBaseApplication.getStr(R.string.switch_city_tips, cityName);
        String p = TicketBaseApplication.getStr(R.string.switch_city_to, cityName);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.switch_city)
                .setMessage(msg)
                .setPositiveButton(p, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switchToLocatedCity();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        // Neither outside touches nor Back dismiss it, so the user must press one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 切换到定位的城市
     */
    void switchToLocatedCity() {
        // 定位的城市转化为选中的城市
        String cityName = AppCache.getCityName();
        // Reads the located city, not the selected one; onLocationChanged wrote these values.
        String cityCode = AppCache.getCityCode();

        // If either value is empty, the selection stays as it was and no listener is notified.
        if (AppUtils.getInstance().isEmpty(cityCode) || AppUtils.getInstance().isEmpty(cityName)) {
            return;
        }

        AppCache.setSelectCityCode(cityCode);
        AppCache.setSelectCityName(cityName);

        // Listeners are notified only after both selected values are written, so they read a
        // matching code and name.
        LocationListenerManager.getInstance().notifySelectCityChange();
    }

    public void setTabManager(TabManager tabManager) {
        this.tabManager = tabManager;
    }

    public TabManager getTabManager() {
        return tabManager;
    }

    /**
     * Maps the page extra to a tab: film 0, mall 1, activity 2, mine 3. Any other value, or a
     * missing one, leaves the tab unchanged.
     */
    public void handlePageIntent(Intent intent) {
        String page = intent.getStringExtra("page");
        if ("film".equals(page)) {
            getTabManager().selectFragByPos(0);
        } else if ("mall".equals(page)) {
            getTabManager().selectFragByPos(1);
        } else if ("activity".equals(page)) {
            getTabManager().selectFragByPos(2);
        } else if ("mine".equals(page)) {
            getTabManager().selectFragByPos(3);
        }
        // Clearing the extra keeps the same intent from switching tabs again if it is handled a
        // second time.
        intent.putExtra("page", "");
    }

    /**
     * Any previous loader is stopped first, so only one loader is active at a time.
     */
    public synchronized void startLocation() {
        stopLocation();
        cityLoader = new CityLocationLoader(this);
        cityLoader.start();
        // This copy lets the timeout recognise its own loader. For example, start at t=0 and
        // restart at t=5: the first timer fires at t=12, finds a newer loader and does nothing,
        // and the second loader times out at t=17.
        final CityLocationLoader loader = cityLoader;

        // 12秒后停止定位
        Observable.timer(12L, TimeUnit.SECONDS, Schedulers.newThread()).subscribe(new Action1<Long>() {
            public void onTimeout(Long timeout) {
                // Locking the view model, like the synchronized start and stop methods do, keeps
                // another thread from swapping the loader between the check and the stop.
                synchronized (MainViewModel.this) {
                    if (cityLoader == loader) {
                        stopLocation();
                    }
                }
            }

            @Override
            public void call(Long o) {
                onTimeout(o);
            }
        });
    }

    /**
     * Stops the loader only if one is set, and always leaves the field null.
     */
    public synchronized void stopLocation(){
        if (cityLoader != null) {
            cityLoader.stop();
        }
        cityLoader=null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            location = aMapLocation;

            Double geoLat = aMapLocation.getLatitude();
            Double geoLng = aMapLocation.getLongitude();

            String cityName = aMapLocation.getCity();
            String cityCode = aMapLocation.getCityCode();
            String adCityCode = aMapLocation.getAdCode();
            // Replaces the last two characters with "00", so 440305 becomes 440300; a null code or
            // one shorter than two characters is left as is.
            if (adCityCode != null && adCityCode.length() >= 2) {
                adCityCode = adCityCode.substring(0, adCityCode.length() - 2) + "00";
            }

            // If any coordinate, the name or a code is missing, the whole fix is dropped before
            // the cache is touched, and the loader keeps running until the timeout.
            if (AppUtils.getInstance().isEmpty(geoLat) || AppUtils.getInstance().isEmpty(geoLng)
                    || AppUtils.getInstance().isEmpty(cityName) || AppUtils.getInstance().isEmpty(cityCode)
                    || AppUtils.getInstance().isEmpty(adCityCode)) {
                return;
            }
            AppCache.setCityCode(adCityCode);
            AppCache.setCityName(cityName);
            AppCache.setLongitude(geoLng +"");
            AppCache.setLatitude(geoLat +"");

            // A usable fix ends the lookup, so the pending timeout later finds a null loader and
            // does nothing.
            stopLocation();

            // A switch is offered only when the located city differs from the selected one and
            // appears in the last cached city list.
            if (!adCityCode.equals(AppCache.getSelectCityCode())) {
                if (isCityCodeValid(adCityCode)) {
                    showSwitchCityDialog();
                }
            }
        }
    }

    /**
     * 城市code是否合法
     */
    boolean isCityCodeValid(String cityCode) {
        CitiesMo cities = AppCache.getLastCityList();
        // Without a cached city list, no code counts as valid, so no switch dialog is offered.
        if (AppUtils.getInstance().isEmpty(cities) || AppUtils.getInstance().isEmpty(cities.cities)) {
            return false;
        }

        boolean codeValid = false;
        for (CityMo city : cities.cities) {
            if (cityCode.equals(city.cityCode)) {
                codeValid = true;
                break;
            }
        }

        return codeValid;
    }

    public void handleIntentData(Intent intent) {
        String action = intent.getAction();
        // Only VIEW intents that carry a data URI while an activity is present are handled; all
        // other intents are ignored.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null && activity != null) {
                SimpleLog.log("MainActivity getIntentData()-->uri=" + uri);
                // 目前只处理本应用协议的url
                if (!isAppUri(uri)) {
                    return;
                }
                String type = uri.getQueryParameter("type");
                String data = uri.getQueryParameter("data");
                type = AppUtils.getInstance().trimChar(type, '"');
                data = AppUtils.getInstance().trimChar(data, '"');
                SimpleLog.log("MainActivity getIntentData()-->type=" + type + ",data=" + data);

                // Only openActivityPage is handled; any other type shows the version-too-low
                // toast.
                switch (type) {
                    case "openActivityPage":
                        if (StringUtil.isNullOrEmpty(data)) return;
                        // The data value is parsed as JSON into a DataVo. A null result, an empty
                        // URL or a URL outside the app's H5 site ends handling without opening a
                        // page.
                        DataVo dataVo = JsonUtil.parseObject(data, DataVo.class);
                        if (dataVo == null || StringUtil.isNullOrEmpty(dataVo.getUrl()) || !isAppPage(dataVo.getUrl())) {
                            return;
                        }
                        SimpleLog.log("MainActivity getIntentData()-->url=" + dataVo.getUrl());
                        Navigator.openWebPage(dataVo.getUrl(), TicketApplication.getStr(R.string.activity_detail));
                        break;
                    default:
                        AppUtils.getInstance().showToastRes(R.string.version_too_low_tips);
                }
            }
        }
    }

    private static boolean isAppUri(Uri uri) {
        // The fixed id is compared case-insensitively with both the host and the scheme, so a link
        // matches whether the id appears as its scheme or as its host.
        String appId = "app.ticketing.example";
        return appId.equalsIgnoreCase(uri.getHost()) || appId.equalsIgnoreCase(uri.getScheme());
    }

    /** Only a web page of the app's own H5 site (the host of the ticket.h5 setting) opens from a link. */
    private static boolean isAppPage(String url) {
        return EnvConfig.getInstance(TicketApplication.getInstance()).isH5SitePage(url);
    }
}
