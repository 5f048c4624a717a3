/*
 * Shows the cinema list for the selected city with an ad banner, a district and hall-type filter
 * popup, and an error panel with a retry button. A CinemaListPresenter, kept across view
 * recreations, is attached in onCreateView and then calls back through the FCinemaListVInterface
 * methods here to show loading, errors, banner ads, cinema rows and filter data. City changes come
 * from AppCache, checked in refreshData on resume and on location-listener events, and trigger a
 * fresh load. The filter button stays disabled while a new city loads, until filter data or an
 * error arrives.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.presenter.confirmorder.CinemaListPresenter;
import com.quanonix.ticket.app.presenter.screen.CinemaScreenPresenter;
import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilterItemVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaScreenViewModel;
import com.quanonix.ticket.app.ui.activity.ArticleDetailActivity;
import com.quanonix.ticket.app.ui.adapter.CinemaListWithDistrictAdapter;
import com.quanonix.ticket.app.ui.listener.ICinemaListAdapterCallBackEx;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.CinemaFragmentBinding;
import com.quanonix.ticket.binding.CinemaListPopupBinding;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.common.location.LocationListenerManager;
import com.quanonix.ticket.common.location.listener.LocationListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class CinemaFragment extends BaseFragment<CinemaFragmentBinding> implements FCinemaListVInterface {

    private static final float BANNER_HEIGHT_WIDTH_RATIO = 0.4063f;//广告位宽高比
    @BindView(R.id.btn_location)
    TextView                              btnLocation;
    @BindView(R.id.btn_cinema_search)
    IconfontTextView                      btnCinemaSearch;
    @BindView(R.id.btn_cinema_screen)
    IconfontTextView                      btnCinemaScreen;
    @BindView(R.id.listview_cinema)
    ListView                              listviewCinema;
    @BindView(R.id.banner_view)
    BannerView                            bannerView;
    @BindView(R.id.toolbar)
    Toolbar                               toolbar;
    @BindView(R.id.ifr_error_message)
    TextView                              ifrErrorMessage;
    @BindView(R.id.ifr_refresh_bt)
    Button                                ifrRefreshBt;
    @BindView(R.id.ifr_error_img)
    ImageView                             ifrErrorImg;
    @BindView(R.id.ifr_refresh_layout)
    LinearLayout                          ifrRefreshLayout;
    @BindView(R.id.layout_cinema_list)
    LinearLayout                          layoutCinemaList;
    @BindView(R.id.layout_location)
    LinearLayout                          layoutLocation;
    private   View                        view;
    private   CinemaListWithDistrictAdapter cinemaListAdapter;
    private   LocationListener            locationListener;
    private   ICinemaListAdapterCallBackEx iCinemaListAdapterCallBackEx;
    /**
     * Set once the location-failure toast has been shown. Nothing here sets it back, so the toast
     * appears at most once per fragment instance.
     */
    private   boolean                     isShowLocationFail = false;
    /**
     * The last city loaded. A null code means nothing has loaded yet, which forces a full load on
     * the first refreshData.
     */
    private   String                      selectCityName, selectCityCode;
    // 筛选
    private   CinemaScreenViewModel cinemaListScreenVM;
    private   CinemaScreenPresenter cinemaListScreenHandler;
    /**
     * Binding of the filter popup layout, rebuilt each time initScreenPopupWindow runs.
     */
    private CinemaListPopupBinding bingding;

    /**
     * Built only once filter data arrives. Until then, a click on the filter button does nothing.
     */
    private PopupWindow screenPopup;

    /**
     * Filter choices supplied by setScreenData and handed to the popup's view model and presenter.
     */
    private List<CinemaFilterItemVo> districtList = new ArrayList<>();
    private List<CinemaFilterItemVo> HallTypeList = new ArrayList<>();

    private CinemaListPresenter fCinemaListPresenter;

    /**
     * Filled only by setCinemaVoList. setCinemaData gives the adapter its own argument, not this
     * list.
     */
    private List<CinemaVo> cinemaVoList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_cinema,container,false);

        view = binding.getRoot();
        ButterKnife.bind(this,view);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        // The presenter survives view recreation, since only a null field gets a new one.
        // onDestroyView detaches it and this line's attach call links it to the new view.
        if (fCinemaListPresenter == null) {
            fCinemaListPresenter = new CinemaListPresenter();
        }
        // Stores the toolbar in the layout field inherited from BaseFragment.
        layout = view.findViewById(R.id.toolbar);
        fCinemaListPresenter.onAttach(this,savedInstanceState);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter gets its activity only after the activity is created, later than the view
        // attach in onCreateView.
        fCinemaListPresenter.onCreate(getActivity());
    }

    @Override
    public String getFragmentName(){
        return this.getClass().getName();
    }

    @Override
    public void initView() {
        bannerView.setRatio(BANNER_HEIGHT_WIDTH_RATIO);
        // Shows whatever city name refreshData last stored. Before the first refresh that value is
        // null.
        btnLocation.setText(selectCityName);
        initListener();
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void initListener() {

        /**地址选择监听器*/
        locationListener = new LocationListener() {

            @Override
            public void onSelectCityChange() {
                refreshData();
            }

            @Override
            public void onLocationFail() {
                // Only toasts while the fragment is attached and visible.
                if (isAdded() && !isHidden() && !isShowLocationFail) {
                    AppUtils.getInstance()
                            .showToast(getActivity(), getResources().getString(R.string.location_fail_toast));
                    isShowLocationFail = true;
                }
            }
        };
        LocationListenerManager.getInstance().addListener(locationListener);
        iCinemaListAdapterCallBackEx = new ICinemaListAdapterCallBackEx() {
            @Override
            public void onClickCinema(int position) {
                // Looks up the clicked row in the adapter. Rows exist only after setCinemaData has
                // created that adapter.
                CinemaVo cinemaVo = (CinemaVo) cinemaListAdapter.getItem(position);
                fCinemaListPresenter.onCinemaClick(cinemaVo);
            }

            @Override
            public void onClickGoods(int position) {
                // Hands only the row index to the presenter for buying goods.
                fCinemaListPresenter.onCinemaBuy(position);
            }

        };
    }

    @Override
    public void showNoBannerData() {
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void showBannerList() {
        bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();
        // Every resume checks the city and the refresh flag, so a city changed elsewhere is loaded
        // on return.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.stop();
        // Any open filter popup is closed on pause.
        closeScreenPopupWindow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again after a hide, a pending refresh flag in AppCache
        // reloads only the cinema list and clears the flag.
        if (isAdded() && !hidden) {
            if (AppCache.isNeedRefreshMainCinemaList()) {
                onClickRefreshBtn();
                AppCache.setNeedRefreshMainCinemaList(false);
            }
        }
        super.onHiddenChanged(hidden);
    }

    private void refreshData() {
        if (isAdded()) {
            String newCityCode      = AppCache.getSelectCityCode();
            fCinemaListPresenter.setKeyword( AppCache.getLatitude());
            fCinemaListPresenter.setShowDate(AppCache.getLongitude());
            // The flag is read and cleared up front, so it is used up even when the city change
            // below triggers a full load anyway.
            boolean isNeedRefresh = AppCache.isNeedRefreshMainCinemaList();
            if (isNeedRefresh) {
                AppCache.setNeedRefreshMainCinemaList(false);
            }
            // Example: on the first resume selectCityCode is null, so the city name and code are
            // taken from AppCache and both cinemas and banners load. A later resume with the same
            // code reloads only cinemas, and only if the flag was set.
            if (selectCityCode == null || !selectCityCode.equals(newCityCode)) {
                selectCityName = AppCache.getSelectCityName();
                selectCityCode = newCityCode;
                fCinemaListPresenter.setCityCode(selectCityCode);
                // The button stays disabled until setScreenData or showError enables it again, so
                // the old city's filter popup cannot be opened during the load.
                btnCinemaScreen.setEnabled(false);
                fCinemaListPresenter.loadCinemas();
                fCinemaListPresenter.loadBanners();
            } else {
                if (isNeedRefresh) {
                    onClickRefreshBtn();
                }
            }
        }
    }

    @OnClick(R.id.layout_location)
    public void onClickLocationBtn() {
        fCinemaListPresenter.onSelectCity();
    }

    @OnClick(R.id.btn_cinema_search)
    public void onClickSearchBtn() {
        fCinemaListPresenter.onSearchCinema();
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        fCinemaListPresenter.loadCinemas();
    }

    @OnClick(R.id.btn_cinema_screen)
    public void onClickScreenBtn() {
        // Toggles the popup below the filter button, and does nothing before setScreenData has
        // built it.
        if (screenPopup != null) {
            if (screenPopup.isShowing()) {
                screenPopup.dismiss();
            } else {
                screenPopup.showAsDropDown(btnCinemaScreen);
            }
        }
    }

    /**
     * 显示等待loading
     */
    @Override
    public void showLoadingDialog(String tips) {
        // The loading dialog is shown only for an added and visible fragment. cancelLoadingDialog
        // closes it even once the tab is hidden: every tab starts loading before the first is chosen.
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().showLoading(getActivity(), tips, false);
        }
    }

    /**
     * 取消等待loading
     */
    @Override
    public void cancelLoadingDialog() {
        if (isAdded()) {
            DialogManager.getInstance().dismissLoading();
        }
    }

    /**
     * 跳转广告页面
     */
    @Override
    public void goToArticleDetailView(String articleId) {
        // A null or empty id opens nothing.
        if (TextUtils.isEmpty(articleId) ) {
            return ;
        }
        Intent articleIntent = new Intent(getActivity(), ArticleDetailActivity.class);
        // The detail screen gets an ArticleVo built from an ArticleMo that carries only the id.
        ArticleMo articleMo = new ArticleMo();
        articleMo.articleId = articleId;
        articleIntent.putExtra("com.quanonix.data.ARTICLE_VO", new ArticleVo(articleMo));
        startActivity(articleIntent);
    }

    /**
     * 设置层显示错误页面
     */
    @Override
    public void showNoCinemaListData(Throwable e, boolean isShowError) {
        layoutCinemaList.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        // e must be non-null. Appending "" turns a null message into the text "null" instead of
        // passing null to setText.
        ifrErrorMessage.setText(e.getMessage() + "");
        // isShowError decides whether the retry button appears. showError below always shows it.
        if (isShowError) {
            ifrRefreshBt.setVisibility(View.VISIBLE);
        } else {
            ifrRefreshBt.setVisibility(View.GONE);
        }
    }

    /**
     * 提示
     */
    @Override
    public void showTips(String tips) {
        if (isAdded() && !isHidden()) {
            AppUtils.getInstance().showToast(getActivity(), tips);
        }
    }

    /**
     * 显示影院列表,隐藏其它不需要提示
     */
    @Override
    public void showCinemaList() {
        layoutCinemaList.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * 广告数据
     */
    @Override
    public void setBannerListData(List<AdVo> adVoList) {
        // A null or empty list returns early and leaves the banner as it was.
        if (null == adVoList || adVoList.size() < 1) {
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < adVoList.size(); i++) {
            imageUrls.add(adVoList.get(i).getImg());
        }
        // turnTimes is filled in the same order as imageUrls, so index i in both lists describes
        // ad i of adVoList.
        List<Integer> turnTimes = new ArrayList<>();
        for (int j = 0; j < adVoList.size(); j++) {
            turnTimes.add(adVoList.get(j).getTurnTime());
        }
        bannerView.setImageUrls(imageUrls, turnTimes, new BannerView.OnPageClickListener() {

            @Override
            public void onPageClick(int position) {
                // The clicked page index matches the ad's index in the list passed to this method.
                fCinemaListPresenter.onBannerClick(position);
            }
        });
    }

    /**
     * 数据设置到影院列表中显示
     */
    @Override
    public void setCinemaData(List<CinemaVo> cinemaVoList) {
        // The first data creates the adapter with the callbacks from initListener, so initListener
        // must have run before. Later data refreshes the same adapter.
        if (cinemaListAdapter == null) {
            cinemaListAdapter = new CinemaListWithDistrictAdapter(getActivity(),
                    cinemaVoList,
                    iCinemaListAdapterCallBackEx);
            listviewCinema.setAdapter(cinemaListAdapter);
            // measureListView runs after every data change, for both a new and a refreshed
            // adapter.
            AppUtils.getInstance().measureListView(listviewCinema);
        } else {
            cinemaListAdapter.refreshAdapter(cinemaVoList);
            AppUtils.getInstance().measureListView(listviewCinema);
            cinemaListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 页面跳转.
     */
    @Override
    public void pageSkip(Bundle bundle) {
        Intent  intent    = new Intent();
        // The bundle must name the target class under "skipClassName". The whole bundle, that key
        // included, goes to the new activity as extras.
        String  className = bundle.getString("skipClassName");
        intent.setClassName(getActivity(), className);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 显示错误页面
     */
    @Override
    public void showError(Throwable e, boolean isShowError) {
        layoutCinemaList.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(e.getMessage() + "");
        ifrRefreshBt.setVisibility(View.VISIBLE);
        // Enables filtering again, which refreshData disabled at the start of a city load.
        btnCinemaScreen.setEnabled(true);

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog is dismissed here only while the fragment is still added and visible.
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().dismissLoading();
        }
        // Removes the listener registered in initListener, so location events no longer reach the
        // released view.
        LocationListenerManager.getInstance().removeListener(locationListener);
        // Detaches the presenter, and the next onCreateView attaches it again to the new view.
        fCinemaListPresenter.detachView(true);
        // The adapter belongs to the released list, so the next view gets a new one with its data.
        cinemaListAdapter = null;
    }


    @Override
    public void setScreenData(List<CinemaFilterItemVo> districtList, List<CinemaFilterItemVo> hallTypeList)
    {
        this.districtList = districtList;
        this.HallTypeList = hallTypeList;
        // The popup is rebuilt each time filter data arrives, replacing the previous popup and its
        // filter state.
        initScreenPopupWindow();
        btnCinemaScreen.setEnabled(true);
    }

    public void initScreenPopupWindow() {
        View          view          = LayoutInflater.from(getContext()).inflate(R.layout.popup_screen_cinema_list, null, false);
        WindowManager windowManager = getActivity().getWindowManager();
        // The display's width and height size the popup to cover the whole screen.
        int           screenWidth   = windowManager.getDefaultDisplay().getWidth();
        int           screenHeight  = windowManager.getDefaultDisplay().getHeight();
        screenPopup = new PopupWindow(view, screenWidth, screenHeight);

        screenPopup.setFocusable(true);
        screenPopup.setBackgroundDrawable(new BitmapDrawable());
        // The popup takes focus and has a background drawable. Outside touches are not marked as
        // touchable outside it.
        screenPopup.setOutsideTouchable(false);

        // setupBinding must come before the binding below, because it creates the view model and
        // presenter that the popup is bound to.
        setupBinding();
        bingding = CinemaListPopupBinding.bind(view);
        bingding.setViewModel(cinemaListScreenVM);
        bingding.setPresenter(cinemaListScreenHandler);
    }

    public void closeScreenPopupWindow() {
        if (screenPopup != null && screenPopup.isShowing()) {
            screenPopup.dismiss();
        }
    }

    public void setupBinding() {
        cinemaListScreenVM = new CinemaScreenViewModel();
        // Each rebuild starts with no selected area and the district list as the items shown.
        cinemaListScreenVM.setSelectedArea(null);
        cinemaListScreenVM.setItems(districtList);

        cinemaListScreenHandler = new CinemaScreenPresenter();
        // The filter presenter gets this fragment, the view model and both filter lists.
        cinemaListScreenHandler.setFragment(this);
        cinemaListScreenHandler.setFilterVm(cinemaListScreenVM);
        cinemaListScreenHandler.setFilterItems(districtList, HallTypeList);
    }

    public List<CinemaVo> getCinemaVoList() {
        // Returns the live list, not a copy.
        return cinemaVoList;
    }

    @Override
    public void setCinemaVoList(List<CinemaVo> cinemaVoList) {
        // Copies the entries so later changes to the argument list don't affect this one. A null
        // argument would throw at addAll.
        this.cinemaVoList.clear();
        this.cinemaVoList.addAll(cinemaVoList);
    }
}
