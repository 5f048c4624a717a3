/*
 * Shows a searchable list of cities, marks the user's current location on it, and records the
 * chosen city before moving on to the next screen. The list comes from a remote city service; its
 * results, cached or fresh, pass through a CityListVo into the display list `cities`, whose first
 * entry is the located-city item. A location result, or a 12-second timeout, writes into that
 * first entry and redraws the list. Typing in the search box filters the same list into a second
 * ListView. Picking a city stores it in AppCache, starts two background downloads and hands off to
 * `navigateAway`, which either finishes or launches the forward target.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.config.ForwardTarget;
import com.quanonix.ticket.app.presenter.helper.CityLocationLoader;
import com.quanonix.ticket.app.presenter.intent.CitySelectIntent;
import com.quanonix.ticket.app.presenter.intent.CitySelectIntentdata;
import com.quanonix.ticket.app.presenter.vModel.CityListVo;
import com.quanonix.ticket.app.presenter.vModel.CityVo;
import com.quanonix.ticket.app.presenter.vModel.LocationCityItem;
import com.quanonix.ticket.app.ui.adapter.SelectCityListAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.service.CityService;
import com.quanonix.ticket.biz.api.CityRemote;
import com.quanonix.ticket.binding.ActivitySelectCityBinding;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.factory.ObjectFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonSelectCityActivity extends TicketActivity<ActivitySelectCityBinding>
        implements AMapLocationListener {
    /**
     * Launch options read from the starting Intent; the forward-target name and `justFinish`
     * decide whether leaving starts another screen.
     */
    CitySelectIntentdata launchParams;
    /**
     * Parsed form of `launchParams.forwardTarget`; stays null when the name is absent or not a
     * valid constant.
     */
    ForwardTarget forwardTarget;
    CityLocationLoader cityPresenter;
    @BindView(R.id.searchCityLv)
    ListView searchCityLv;
    @BindView(R.id.ihb_bt_back)
    IconfontTextView ihbBtBack;
    @BindView(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    @BindView(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @BindView(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;

    /**
     * Display list from CityListVo; index 0 is always treated as the located-city entry, which
     * `updateLocationCity` casts and the filter skips.
     */
    private List<CityVo> cities = null;
    /**
     * Current search results; the search list's click handler reads this field at click time, so
     * it always matches what the adapter shows.
     */
    private List<CityVo> matchedCities = null;
    private SelectCityListAdapter cityListAdapter;
    private SelectCityListAdapter searchCityAdapter;
    private CityService cityService;
    private Handler handler;
    private AMapLocation currentLocation;

    private String loadingCityText;
    private String noCityListText;
    private String noMatchCityText;
    private String emptyCityText;
    private String locationFailText;
    private String locatingText;
    private CityListVo cityListViewModel;

    private CommonSelectCityActivity.LocationTimeoutTask locationTimeoutTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchParams = CitySelectIntent.extractIntentData(getIntent());
        try {
            // A null or unknown forward target throws here and leaves forwardTarget null.
            // Navigation then falls back to NewMainActivity.
            forwardTarget = ForwardTarget.valueOf(launchParams.forwardTarget);
        } catch (Exception e) {
        }
        // The layout must be inflated before ButterKnife binds the @BindView fields, so these two
        // calls keep this order.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_city);
        ButterKnife.bind(this);
        cityService =
                (CityService) ShawshankServiceManager.getSafeShawshankService(CityService.class.getName(), CityRemote.class.getName());
        handler = new WeakHandler<>(this);

        cityPresenter = new CityLocationLoader(this);
        cityPresenter.start();

        locationTimeoutTask = new CommonSelectCityActivity.LocationTimeoutTask(this);

        // Strings are loaded before `loadCities`, because the listener's `onPreExecute` shows
        // `loadingCityText`.
        initStrings();
        initViews();
        loadCities();
        startLocating();

        //首次进入app不能有手动点击事件
        if(TicketApplication.startFirstTime()){
            ihbBtBack.setVisibility(View.INVISIBLE);
        }
    }

    TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied search box returns to the full list, or shows the refresh error when no
            // cities have loaded.
            if (s.length() == 0) {
                if (!AppUtils.getInstance().isEmpty(cities)) {
                    binding.cityList.setVisibility(View.VISIBLE);
                    searchCityLv.setVisibility(View.GONE);
                    ifrRefreshLayout.setVisibility(View.GONE);
                } else {
                    showError(new Exception(noCityListText), false);
                }
            } else {
                // With no city list loaded, typing only shows the (empty) main list, not a
                // no-match message.
                if (!AppUtils.getInstance().isEmpty(cities)) {
                    matchedCities = filterCities(s, cities);
                    if (!AppUtils.getInstance().isEmpty(matchedCities)) {
                        // The search adapter and its click listener are created once; later
                        // searches only swap the data in.
                        if (searchCityAdapter == null) {
                            searchCityAdapter = new SelectCityListAdapter(CommonSelectCityActivity.this, matchedCities);
                            searchCityLv.setFastScrollEnabled(true);
                            searchCityLv.setAdapter(searchCityAdapter);
                            searchCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {
                                    // The position check guards against a click landing after
                                    // `matchedCities` was replaced by a shorter result.
                                    if (position < matchedCities.size()) {
                                        if (!AppUtils.getInstance().isEmpty(matchedCities.get(position).getCityCode())) {
                                            selectCity(matchedCities.get(position).getCityName(), matchedCities.get(position).getCityCode());
                                        }
                                    }
                                }
                            });
                        } else {
                            searchCityAdapter.refreshAdapter(matchedCities);
                            searchCityAdapter.notifyDataSetChanged();
                        }
                        binding.cityList.setVisibility(View.GONE);
                        searchCityLv.setVisibility(View.VISIBLE);
                        ifrRefreshLayout.setVisibility(View.GONE);
                    } else {
                        // No match shows the message with the refresh button hidden, since
                        // reloading would not change the filter result.
                        binding.cityList.setVisibility(View.GONE);
                        searchCityLv.setVisibility(View.GONE);
                        ifrRefreshLayout.setVisibility(View.VISIBLE);
                        ifrErrorMessage.setText(noMatchCityText);
                        ifrRefreshBt.setVisibility(View.GONE);
                    }
                } else {
                    binding.cityList.setVisibility(View.VISIBLE);
                    searchCityLv.setVisibility(View.GONE);
                    ifrRefreshLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    private void initStrings() {
        loadingCityText = getResources().getString(R.string.loading_city_list);
        noCityListText = getResources().getString(R.string.no_found_city_list);
        noMatchCityText = getResources().getString(R.string.no_found_match_city);
        locationFailText = getResources().getString(R.string.location_fail);
        locatingText = getResources().getString(R.string.location_ing);
    }

    @Override
    public View.OnClickListener getClickBack() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(CommonSelectCityActivity.this);
                String selectCityName = AppCache.getSelectCityName();
                String selectCityCode = AppCache.getSelectCityCode();
                if (AppUtils.getInstance().isEmpty(selectCityName) || AppUtils.getInstance().isEmpty(selectCityCode)) {
                    showNoSelectCityDialog();
                } else {
                    if (!AppUtils.getInstance().isEmpty(launchParams.forwardTarget) && !launchParams.justFinish) {
                        Intent intent = new Intent();
                        if (forwardTarget != null) {
                            intent.setClass(CommonSelectCityActivity.this, forwardTarget.getTarget());
                        } else {
                            //设置回启动首页
                            intent.setClass(CommonSelectCityActivity.this, NewMainActivity.class);
                        }
                        startActivity(intent);
                    }
                    setResult(RESULT_OK);
                    CommonSelectCityActivity.this.finish();
                    overridePendingTransition(R.anim.alpha_show_half_second,
                            R.anim.translate_out_from_bottom);
                }
            }
        };
    }

    private void showNoSelectCityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.no_select_city_title))
                .setMessage(getResources().getString(R.string.no_select_city_content))
                .setPositiveButton(getResources().getString(R.string.i_know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        loadCities();
    }

    private void cancelLocating() {
        cityPresenter.cancel();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null fix is ignored. Otherwise the location is stored first, so a pending timeout task
        // sees it and does not overwrite the entry.
        if (amapLocation != null) {
            currentLocation = amapLocation;
            saveLocationInfo();
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();
            // Any missing city, code or coordinate marks the location entry as failed with a null
            // code, which the list click handler then refuses.
            if (AppUtils.getInstance().isEmpty(amapLocation.getCity()) || AppUtils.getInstance().isEmpty(amapLocation.getCityCode())
                    || AppUtils.getInstance().isEmpty(geoLat) || AppUtils.getInstance().isEmpty(geoLng)) {
                updateLocationCity(locationFailText, null);
            } else {
                // The city code comes from the district code. For example, "110105" drops its last
                // two characters and gains "00", giving "110100".
                String adCode = amapLocation.getAdCode();
                // 区县编码末两位换成00，得到城市编码
                String cityCode = adCode.substring(0, adCode.length() - 2) + "00";
                String cityName = amapLocation.getCity();
                updateLocationCity(cityName, cityCode);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending location timeout; `onResume` posts a new one if no location has
        // arrived yet.
        handler.removeCallbacksAndMessages(null);
        cancelLocating();
        AppUtils.getInstance().hideKeyboard(this);
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        // Cancels the outstanding city requests, which are tagged with this activity's hash code
        // in `loadCities`.
        cityService.cancel(this.hashCode());
    }

    private void initViews() {
        binding.searchInput.addTextChangedListener(searchTextWatcher);
        binding.setTitle(getString(R.string.select_city));
        binding.setClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The title-bar click is routed through `onKeyDown`; it passes a null event, which
                // the back-key branch never reads.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });
        // Starting with empty lists lets the isEmpty checks run safely before the first load
        // finishes.
        cities = new ArrayList<>();
        matchedCities = new ArrayList<>();
    }

    /**
     * 根据Filter筛选城市列表
     */
    public List<CityVo> filterCities(CharSequence filter,
            List<CityVo> cityList) {
        // An empty filter returns the same list object, not a copy.
        if (TextUtils.isEmpty(filter)) {
            return cityList;
        }
        if (cityList == null || cityList.isEmpty()) {
            return new ArrayList<>();
        }
        List<CityVo> matchedCities = new ArrayList<>();
        // 首项为定位城市，不参与筛选
        for (int i = 1; i < cityList.size(); i++) {
            // Names are matched case-sensitively against the raw text, alphabet values against the
            // upper-cased text. For example, typing "bj" matches an alphabet value containing
            // "BJ".
            CityVo eachCityViewModel = cityList.get(i);
            String filterStr = filter.toString().toUpperCase();
            if ((eachCityViewModel.getCityName() != null && eachCityViewModel.getCityName()
                    .contains(filter))
                    || (eachCityViewModel.getAlphabet() != null
                    && eachCityViewModel.getAlphabet().contains(filterStr))) {
                // Keeps the first city seen for each city code and drops later ones with the same
                // code.
                boolean isRepeat = false;
                for (int j = 0; j < matchedCities.size(); j++) {
                    CityVo matchedCityViewModel = matchedCities.get(j);
                    if (!AppUtils.getInstance().isEmpty(eachCityViewModel.getCityCode())) {
                        if (eachCityViewModel.getCityCode().equals(matchedCityViewModel.getCityCode())) {
                            isRepeat = true;
                        }
                    } else {
                        isRepeat = true;
                    }
                }
                if (!isRepeat) {
                    matchedCities.add(eachCityViewModel);
                }
            }
        }
        return matchedCities;
    }

    private void loadCities() {
        // Results arrive on `citiesListener`; the hash code tags the request so `onDestroy` can
        // cancel it.
        cityService.getCities(this.hashCode(), citiesListener);
    }

    void saveCities(final CitiesMo mo) {
        // Only non-empty results replace the list cached in AppCache.
        if (!AppUtils.getInstance().isEmpty(mo)) {
            AppCache.setLastCityList(mo);
        }
    }

    private MtopResultListener<CitiesMo> citiesListener = new MtopResultListener<CitiesMo>() {

        @Override public void hitCache(boolean hasData, final CitiesMo citiesMo) {
            handleCacheHit(hasData, citiesMo);
        }

        @Override public void onSuccess(final CitiesMo citiesMo) {
            handleSuccess(citiesMo);
        }

        @Override
        public void onPreExecute() {
            DialogManager.getInstance().showLoading(CommonSelectCityActivity.this, loadingCityText, false);
        }

        // A cache hit without data leaves the current list alone and only closes the loading
        // dialog.
        public void handleCacheHit(final boolean hasData, final CitiesMo citiesMo) {
            if (hasData) {
                saveCities(citiesMo);
                cityListViewModel = new CityListVo(citiesMo);
                cities = cityListViewModel.displayList;
                refreshCityList();
            }
            DialogManager.getInstance().dismissLoading();
        }

        public void handleSuccess(CitiesMo citiesMo) {
            saveCities(citiesMo);
            // Rebuilds the view model and display list from the response, then redraws. This also
            // resets the located-city entry to whatever CityListVo puts first.
            cityListViewModel = new CityListVo(citiesMo);
            cities = cityListViewModel.displayList;
            refreshCityList();
            DialogManager.getInstance().dismissLoading();
        }

        @Override public void onFail(int retType, int code, String msg) {
            DialogManager.getInstance().dismissLoading();
            if (!AppUtils.getInstance().isEmpty(msg)) {
                AppUtils.getInstance().showToast(CommonSelectCityActivity.this, msg);
            }
            // The error view keeps its refresh button visible, which calls `loadCities` again.
            showError(new Exception(noCityListText), false);
        }
    };

    public void showError(Throwable throwable, boolean pullToRefresh) {
        binding.cityList.setVisibility(View.GONE);
        searchCityLv.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        // Appending "" turns a null message into the text "null" instead of throwing.
        ifrErrorMessage.setText(throwable.getMessage() + "");
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after each load and each location update. While search text is present it leaves the
     * view visibility alone, so the search results stay on screen.
     */
    private void refreshCityList() {
        if (!AppUtils.getInstance().isEmpty(cities)) {
            if (cityListAdapter == null) {
                cityListAdapter = new SelectCityListAdapter(CommonSelectCityActivity.this, cities);

                binding.cityList.setFastScrollEnabled(true);
                binding.cityList.setAdapter(cityListAdapter);
                binding.cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the current `cities` field, so the listener set up on the first
                        // load still works after the list is replaced.
                        String curCode = cities.get(position).getCityCode();
                        if (!AppUtils.getInstance().isEmpty(curCode)&&isCityAvailable(curCode)) {
                            selectCity(cities.get(position).getCityName(), curCode);
                        }
                    }
                });
            } else {
                cityListAdapter.refreshAdapter(cities);
                cityListAdapter.notifyDataSetChanged();
            }
            if (!hasSearchText()) {
                binding.cityList.setVisibility(View.VISIBLE);
                searchCityLv.setVisibility(View.GONE);
                ifrRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (!hasSearchText()) {
                showError(new Exception(noCityListText), false);
            }
        }
    }
   /**
    * A code counts as available only when it appears in the view model's `cities`. Otherwise,
    * including when no list has loaded, this shows a dialog and returns false. The located-city
    * code built from the district code must match one of those entries to be selectable.
    */
   boolean isCityAvailable(String curCode) {
        if (curCode!=null&&cityListViewModel!=null && cityListViewModel.cities != null) {
            for (CityVo cv : cityListViewModel.cities) {
                if (curCode.equals(cv.getCityCode())) {
                    return true;
                }
            }
        }

        DialogManager.getInstance().showMessageDialog(this,
                TicketApplication.getStr(R.string.no_cinema_in_location_city),
                TicketApplication.getStr(R.string.i_know), null, null).show();
        return false;
    }
    private boolean hasSearchText() {
        // Checks the view, its Editable and the string form in turn, so a missing view or empty
        // text both count as no search.
        return !AppUtils.getInstance().isEmpty(binding.searchInput)
                && !AppUtils.getInstance().isEmpty(binding.searchInput.getText())
                && !AppUtils.getInstance().isEmpty(binding.searchInput.getText().toString());
    }

    private void startLocating() {
        cityPresenter.start();
        // Each call posts a fresh timeout task. `onResume` clears earlier ones first so only one
        // is pending. If no fix arrives within 12000 ms, the task marks the location entry as
        // failed.
        handler.postDelayed(new CommonSelectCityActivity.LocationTimeoutTask(CommonSelectCityActivity.this), 12000);
    }

    static class LocationTimeoutTask implements Runnable {

        /**
         * A weak reference keeps a pending timeout from holding a destroyed activity in memory.
         */
        private final WeakReference<CommonSelectCityActivity> activityRef;

        public LocationTimeoutTask(CommonSelectCityActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void run() {
            CommonSelectCityActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.currentLocation == null) {
                    // The entry is only written when the list has loaded, because
                    // `updateLocationCity` needs index 0 to exist. Locating is cancelled either
                    // way.
                    if (!AppUtils.getInstance().isEmpty(activity.cities)) {
                        activity.updateLocationCity(activity.locationFailText, null);
                    }
                    activity.cancelLocating();
                }
            }
        }
    }

    private void selectCity(String cityName, String cityCode) {
        // The chosen city goes to its own AppCache keys, separate from the located city that
        // `saveLocationInfo` stores.
        AppCache.setSelectCityName(cityName);
        AppCache.setSelectCityCode(cityCode);
        // 重新下载启动页
        startService(new Intent("com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER").putExtra("extra", "APP_LAUNCH_ADVERT").setPackage(getPackageName()));
        // 切换城市后下载影院
        startService(new Intent("com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER").putExtra("extra", "DOWNLOAD_CINEMAS").setPackage(getPackageName()));
        // The located city and coordinates are saved too, if a fix has arrived.
        saveLocationInfo();

        setResult(RESULT_OK);
        navigateAway();
    }

    /**
     * Stores the located city's code, name and coordinates (as strings). This runs on every fix
     * and again when a city is picked.
     */
    public void saveLocationInfo() {
        if (currentLocation != null) {
            AppCache.setCityCode(currentLocation.getCityCode());
            AppCache.setCityName(currentLocation.getCity());
            AppCache.setLongitude((String.valueOf(currentLocation.getLongitude())));
            AppCache.setLatitude(String.valueOf(currentLocation.getLatitude()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a location is known, resuming does not relocate. Otherwise the stale timeout is
        // removed and locating restarts.
        if (currentLocation == null) {
            handler.removeCallbacksAndMessages(null);
            startLocating();
        }
    }

    private void updateLocationCity(String cityName, String cityCode) {
        // Before the city list loads there is no entry to update, so the location text is not
        // shown.
        if (!AppUtils.getInstance().isEmpty(cities)) {
            ((LocationCityItem) cities.get(0)).cityName = cityName;
            ((LocationCityItem) cities.get(0)).cityCode = cityCode;
            refreshCityList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the app's first start, back asks to confirm exiting instead of leaving without a
        // city. The key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TicketApplication.startFirstTime()) {
                String app_name = getResources().getString(R.string.app_name);
                AppUtils.getInstance().confirmExit(this, app_name);
            } else {
                navigateAway();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 城市选择器用于启动activity跳转到目标页面
     * 也作为历史操作，故这里回退时候都直接启动下一个Activity
     */
    public void navigateAway() {
        String selectCityName = AppCache.getSelectCityName();
        String selectCityCode = AppCache.getSelectCityCode();
        // Forwarding needs a target name, `justFinish` unset and a stored selection. Otherwise the
        // activity just finishes.
        if (launchParams.forwardTarget != null && !launchParams.justFinish
                && !AppUtils.getInstance().isEmpty(selectCityName)
                && !AppUtils.getInstance().isEmpty(selectCityCode)
        ) {
            Intent intent = new Intent();
            if (forwardTarget != null) {
                intent.setClass(this, forwardTarget.getTarget());
                // With selection level 2 and not on first start, this screen finishes at once and
                // the target gets `startMainWhenBack`. In all other forward cases it stays open to
                // receive result 1002.
                if (AppGlobals.flavorConfig.getFirstSelectionLevel() == 2 && !TicketApplication.startFirstTime()) {
                    intent.putExtra("startMainWhenBack",true);
                    finish();
                }
            } else {
                //设置回启动首页
                intent.setClass(this, NewMainActivity.class);
            }
            startActivityForResult(intent, 1002);
        } else {
            finish();
        }
        overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the forwarded screen returns OK on request 1002, the main screen is opened and this
        // one closes.
        if (1002 == requestCode && RESULT_OK == resultCode) {
            ObjectFactory.newNewMainNavigator().start(this);
            finish();
        }
    }
}
