/*
 * Lets the user pick a city, either from a server-supplied list or from the device's located
 * position, and returns it by writing the choice into AppCache and finishing with RESULT_OK.
 * onCreate starts a location loader, requests the city list through CityService and posts a
 * 12-second timeout. The list and location results meet in the shared cities list, whose first
 * entry is the location row that updateCityInfo rewrites. Typing in the search box swaps the full
 * list for a filtered list view, and an error panel with a refresh button replaces both when
 * loading fails or nothing matches.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.helper.CityLocationLoader;
import com.quanonix.ticket.app.presenter.vModel.CityListVo;
import com.quanonix.ticket.app.presenter.vModel.CityVo;
import com.quanonix.ticket.app.presenter.vModel.LocationCityItem;
import com.quanonix.ticket.app.ui.adapter.SelectCityListAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.api.CityRemote;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.service.CityService;
import com.quanonix.ticket.binding.ActivitySelectCityBinding;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CardLoginSelectCityActivity extends TicketActivity<ActivitySelectCityBinding> implements AMapLocationListener {


    /**
     * Localised UI strings, filled by initTexts; loadingText must be set before loadCities runs
     * because onPreExecute shows it.
     */
    private String loadingText, noCityListText, noMatchCityText, locationFailText, locatingText;
    private String cityCode;
    private CityListVo cityListModel;
    private Handler handler;
    private SelectCityListAdapter selectAdapter;
    private SelectCityListAdapter searchAdapter;
    private DelayedLocationCheck timeoutTask;
    private CityService cityService;


    CityLocationLoader presenter;
    private String skipSource;
    private AMapLocation location;
    /**
     * Display list from the last city response; index 0 is the location row and the rest are
     * selectable cities. It stays empty until a response arrives.
     */
    private List<CityVo> cities = null;
    /**
     * Latest search result. It is reassigned on each text change, so the search list's click
     * handler always reads the current filter result.
     */
    private List<CityVo> searchResults = null;

    @BindView(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @BindView(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @BindView(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @BindView(R.id.ifr_refresh_layout)
    ViewGroup ifrRefreshLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate so it is already set when the base class's
        // onCreate runs.
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_select_city);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        cityService = (CityService) ShawshankServiceManager.getSafeShawshankService(CityService.class.getName(), CityRemote.class.getName());
        // The handler must exist before scheduleLocationTimeout posts to it, and onPause clears
        // everything posted here.
        handler = new WeakHandler<>(this);
        presenter = new CityLocationLoader(this);
        presenter.start();

        //延时任务
        timeoutTask = new DelayedLocationCheck(this);

        initTexts();  //文字初始化
        initViews();
        // Requests are tagged with hashCode(), which onDestroy uses to cancel any that are still
        // pending.
        loadCities();
        scheduleLocationTimeout();  // 定位超时处理
    }

    private void initTexts() {
        skipSource = getIntent().getStringExtra("skipSource");
        loadingText = getResources().getString(R.string.loading_city_list);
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
                AppUtils.getInstance().hideKeyboard(CardLoginSelectCityActivity.this);
                finish();
                overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
            }
        };
    }



    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        loadCities();
    }


    /**
     * 释放资源
     */
    private void releasePresenter() {
        // Safe to call repeatedly: after the first call presenter is null, and onResume uses that
        // null to decide whether to restart locating.
        if (this.presenter != null) {
            this.presenter.stop();
        }
        this.presenter = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            this.location = location;
            cityCode = location.getCityCode();
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();
            // Whatever the location reports is cached even when some fields are empty;
            // saveLocation skips the empty ones.
            saveLocation(location.getCity(), cityCode, String.valueOf(longitude), String.valueOf(latitude));

            if (AppUtils.getInstance().isEmpty(location.getCity()) || AppUtils.getInstance().isEmpty(location.getCityCode()) ||
                    AppUtils.getInstance().isEmpty(latitude) || AppUtils.getInstance().isEmpty(longitude)) {
                updateCityInfo(locationFailText, null);
            } else {
                String areaCode = location.getAdCode();
                // Replaces the last two digits of the area code with "00", e.g. "330106" becomes
                // "330100", so the row carries a city-level code instead of a district code.
                String area = areaCode.substring(0, areaCode.length() - 2) + "00";
                updateCityInfo(location.getCity(), area);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending timeout check so it cannot fire while paused; onResume posts a new one
        // if no location has arrived yet.
        handler.removeCallbacksAndMessages(null);
        releasePresenter();
        AppUtils.getInstance().hideKeyboard(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        // Uses the same hashCode() tag that loadCities passed to getCities.
        cityService.cancel(this.hashCode());
    }

    private void initViews() {
        binding.setTitle(getString(R.string.select_city));
        binding.searchInput.addTextChangedListener(searchWatcher);
        cities = new ArrayList<>();
        searchResults = new ArrayList<>();
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty input returns to the full list and hides both the search results and the error
            // panel.
            if (s.length() == 0) {
                binding.searchBar.setVisibility(View.VISIBLE);
                binding.cityList.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.GONE);
                ifrRefreshLayout.setVisibility(View.GONE);
            } else {
                binding.searchBar.setVisibility(View.GONE);
                // If the list has not loaded yet there is nothing to filter, so the full-list
                // state is kept.
                if (!AppUtils.getInstance().isEmpty(cities)) {
                    searchResults = filterCities(s, cities);
                    if (!AppUtils.getInstance().isEmpty(searchResults)) {
                        // The adapter and click listener are created once; later searches only
                        // swap the data in.
                        if (searchAdapter == null) {
                            searchAdapter = new SelectCityListAdapter(CardLoginSelectCityActivity.this, searchResults);
                            binding.listView.setFastScrollEnabled(true);
                            binding.listView.setAdapter(searchAdapter);
                            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (!AppUtils.getInstance().isEmpty(searchResults.get(position).getCityCode())) {
                                        finishWithCity(searchResults.get(position).getCityName(), searchResults.get(position).getCityCode());
                                    }
                                }
                            });
                        } else {
                            searchAdapter.refreshAdapter(searchResults);
                            searchAdapter.notifyDataSetChanged();
                        }
                        binding.cityList.setVisibility(View.GONE);
                        binding.listView.setVisibility(View.VISIBLE);
                        ifrRefreshLayout.setVisibility(View.GONE);
                    } else {
                        binding.cityList.setVisibility(View.GONE);
                        binding.listView.setVisibility(View.GONE);
                        ifrRefreshLayout.setVisibility(View.VISIBLE);
                        ifrErrorMessage.setText(noMatchCityText);
                        // A missing match is not a load failure, so the refresh button is hidden
                        // here, unlike in showError.
                        ifrRefreshBt.setVisibility(View.GONE);
                    }
                } else {
                    binding.searchBar.setVisibility(View.VISIBLE);
                    binding.cityList.setVisibility(View.VISIBLE);
                    binding.listView.setVisibility(View.GONE);
                    ifrRefreshLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Returns the input list itself for a null or empty prefix, and a new list otherwise. Matching
     * is a case-sensitive substring test on the city name or the alphabet field, so "an" matches
     * any name containing "an".
     */
    public List<CityVo> filterCities(CharSequence prefix,
                                     List<CityVo> cityList) {

        if (prefix == null || "".equals(prefix)) {
            return cityList;
        } else {
            if (cityList == null || cityList.isEmpty()) {
                return new ArrayList<>();
            } else {
                final List<CityVo> filtered = new ArrayList<>();

                // the first entry is the location item and is not searched
                for (int i = 1; i < cityList.size(); i++) {
                    CityVo model = cityList.get(i);
                    if ((model.getCityName() != null && model.getCityName().contains(prefix))
                            || (model.getAlphabet() != null && model.getAlphabet().contains(prefix))) {
                        filtered.add(model);
                    }
                }
                return filtered;
            }
        }
    }

    private void loadCities() {
        // hitCache and onSuccess both rebuild the display list and refresh it; onFail leaves the
        // current list in place and shows the error panel.
        cityService.getCities(hashCode(), new MtopResultListener() {
            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(CardLoginSelectCityActivity.this, loadingText, false);
            }

            @Override
            public void hitCache(boolean isSuccess, Object mtopRst) {
                handleCache(isSuccess, (CitiesMo) mtopRst);
            }

            public void handleCache(boolean isSuccess, CitiesMo model) {
                // A failed cache hit only closes the loading dialog and keeps the current list.
                if (isSuccess) {
                    saveCities(model);
                    cityListModel = new CityListVo(model);
                    cities = cityListModel.displayList;
                    refreshCityList();
                }
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(Object mtopRst) {
                handleSuccess((CitiesMo) mtopRst);
            }

            public void handleSuccess(CitiesMo model) {
                saveCities(model);
                cityListModel = new CityListVo(model);
                cities = cityListModel.displayList;
                refreshCityList();
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onFail(int errType, int errCode, String resultMsg) {
                DialogManager.getInstance().dismissLoading();
                if (!AppUtils.getInstance().isEmpty(resultMsg)) {
                    AppUtils.getInstance().showToast(CardLoginSelectCityActivity.this, resultMsg);
                }

                // The refresh button on this panel calls loadCities again through
                // onClickRefreshBtn.
                showError(new Exception(noCityListText), false);

            }
        });
    }

    void saveCities(CitiesMo model) {
        // Only a non-empty response replaces the cached city list.
        if (!AppUtils.getInstance().isEmpty(model)) {
            AppCache.setLastCityList(model);
        }
    }

    /**
     * Hides both lists and shows the error panel with the throwable's message and a visible
     * refresh button; isFirst does not change the result.
     */
    public void showError(Throwable throwable, boolean isFirst) {
        binding.cityList.setVisibility(View.GONE);
        binding.listView.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(throwable.getMessage() + "");
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }

    private void refreshCityList() {
        if (!AppUtils.getInstance().isEmpty(cities)) {
            // The main list's adapter and click handler are created on the first non-empty load;
            // later loads and location updates reuse them.
            if (selectAdapter == null) {
                selectAdapter = new SelectCityListAdapter(this, cities);
                binding.cityList.setFastScrollEnabled(true);
                binding.cityList.setAdapter(selectAdapter);
                binding.cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // Row 0 is the located city. It is accepted only when its name contains
                        // the name of some listed city; a failed or timed-out location leaves a
                        // name that normally matches none, so a toast is shown instead.
                        if (position == 0) {
                            if (!StringUtil.isNullOrEmpty(cities.get(position).getCityName()) && isSupportedCity(cities.get(position).getCityName())) {
                                finishWithCity(cities.get(position).getCityName(), cities.get(position).getCityCode());
                            } else {
                                AppUtils.getInstance().showToastRes(R.string.not_support_city);
                            }
                        } else {
                            // Other rows finish only when they carry a city code.
                            if (!AppUtils.getInstance().isEmpty(cities.get(position).getCityCode())) {
                                finishWithCity(cities.get(position).getCityName(), cities.get(position).getCityCode());
                            }
                        }
                    }
                });
            } else {
                selectAdapter.refreshAdapter(cities);
                selectAdapter.notifyDataSetChanged();
            }
            // While a search is active the filtered view stays in front, so the main list is
            // updated but kept hidden.
            if (!hasInputText()) {
                binding.cityList.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.GONE);
                ifrRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (!hasInputText()) {
                showError(new Exception(noCityListText), false);
            }
        }
    }

    /**
     * True only when the search box exists and holds at least one character.
     */
    private boolean hasInputText() {
        return !AppUtils.getInstance().isEmpty(binding.searchInput) && !AppUtils.getInstance().isEmpty(binding.searchInput.getText()) && !AppUtils.getInstance().isEmpty(binding.searchInput.getText().toString());
    }

    /**
     * 定位超时处理
     */
    private void scheduleLocationTimeout() {
        // Starts the loader again before arming the timeout, because onResume calls this right
        // after creating a new loader.
        presenter.start();
        // After 12 seconds the check gives up on locating if no location has arrived by then.
        handler.postDelayed(new DelayedLocationCheck(this), 12 * 1000);
    }

    /**
     * 延时取消定位
     */
    static class DelayedLocationCheck implements Runnable {
        /**
         * Holds the activity weakly so a pending post does not keep a finished activity in memory;
         * run then does nothing.
         */
        private final WeakReference<CardLoginSelectCityActivity> activityRef;

        public DelayedLocationCheck(CardLoginSelectCityActivity activity) {
            activityRef = new WeakReference<CardLoginSelectCityActivity>(activity);
        }

        @Override
        public void run() {
            CardLoginSelectCityActivity activity = activityRef.get();
            if (activity != null) {
                // A location that arrived in time leaves both the list and the loader untouched.
                if (activity.location == null) {
                    if (!AppUtils.getInstance().isEmpty(activity.cities)) {
                        // Marks the location row as failed only when a list is loaded, since
                        // updateCityInfo needs row 0.
                        activity.updateCityInfo(activity.locationFailText, null);
                    }
                    activity.releasePresenter();
                }
            }
        }
    }

    private void finishWithCity(String cityName, String cityCode) {
        if (!StringUtil.isNullOrEmpty(cityName)) {
            // The choice is passed back through AppCache, not through the result intent; an empty
            // name or code leaves the earlier cached value.
            AppCache.setCardLoginSelectCityName(cityName);
        }
        if (!StringUtil.isNullOrEmpty(cityCode)) {
            AppCache.setCardLoginSelectCityCode(cityCode);
        }
        setResult(RESULT_OK);
        finish();

        overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
    }


    public void saveLocation(String cityName, String cityCode, String longitude, String latitude) {
        if (!StringUtil.isNullOrEmpty(cityName)) {
            AppCache.setCityName(cityName);
        }
        if (!StringUtil.isNullOrEmpty(cityCode)) {
            AppCache.setCityCode(cityCode);
        }
        // Coordinates are stored only as a pair, so a half-empty position never overwrites the
        // cached one.
        if (!StringUtil.isNullOrEmpty(longitude) && !StringUtil.isNullOrEmpty(latitude)) {
            AppCache.setCardLoginLongitude(longitude + "");
            AppCache.setCardLoginLatitude(latitude + "");
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same slide-out animation as the title bar's back action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts locating only if onPause released the loader before any location arrived.
        if (presenter == null && location == null) {
            presenter = new CityLocationLoader(this);
            scheduleLocationTimeout();
        }
    }

    private void updateCityInfo(String cityName, String cityCode) {
        // Precondition: cities.get(0) is a LocationCityItem; the name and code are written into it
        // in place and then redrawn by refreshCityList. Before the list loads this does nothing,
        // so a location received earlier is not shown until a later update or the timeout.
        if (!AppUtils.getInstance().isEmpty(cities)) {
            ((LocationCityItem) cities.get(0)).cityName = cityName;
            ((LocationCityItem) cities.get(0)).cityCode = cityCode;
            refreshCityList();
        }
    }

    /**
     * Checks whether the given name contains any listed city name from index 1 on, e.g. a located
     * name "Hangzhou City" matches a listed "Hangzhou". With only the location row present it
     * returns false.
     */
    private boolean isSupportedCity(String cityName) {
        if (cities.size() > 1) {
            for (int i = 1; i < cities.size(); i++) {
                if (cityName.contains(cities.get(i).getCityName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
