/*
 * Shows the film tab: a location label, a banner sized by a ratio with a placeholder behind it,
 * and two vertical film lists whose items come from NewFilmViewModel through the data binding.
 * onCreateView builds the binding and view model and hands the view model this fragment, which it
 * calls back through the public show and set methods. initView then sets up the widgets and
 * registers a location listener. refreshData runs on each resume and on each selected-city change.
 * It asks the view model to reload only when the resolved cinema's link id changes, and lastCinema
 * and selectCityName feed the label text.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.binding.FragmentFilmNewBinding;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.helper.PushAlarmHelper;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vm.NewFilmViewModel;
import com.quanonix.ticket.app.ui.activity.ArticleDetailActivity;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.marqueeTextViewEx.MarqueeTextViewEx;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.common.location.LocationListenerManager;
import com.quanonix.ticket.common.location.listener.LocationListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.banner.BannerView;
import com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallback3;

import java.util.ArrayList;
import java.util.List;

public class NewFilmFragment extends BaseFragment<FragmentFilmNewBinding> {
    private static final int HOT_FILM_TYPE = 1;
    /**
     * Passed to BannerView.setRatio in addBanner.
     */
    private static final float BANNER_HEIGHT_WIDTH_RATIO = (float) 0.42;
    private static final int COMING_FILM_TYPE = 2;
    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null until then and every label method
     * must run after it.
     */
    @BindView(R.id.btn_location)
    MarqueeTextViewEx btnLocation;

    /**
     * Created once per onCreateView; callbacks null-check it before use.
     */
    private NewFilmViewModel filmListVM;
    private SwitchLayoutCallback3 switchLayoutCallback3;
    /**
     * Cinema whose films were last requested; null until refreshData first resolves one.
     */
    private CinemaVo lastCinema;
    private LocationListener locationListener;
    /**
     * City code sent to the view model together with the cinema link id on each reload.
     */
    private String selectCityCode;
    private String selectCityName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_film_new, container, false);
        binding.setSkin(skin);

        binding.setItemLayout(R.layout.listitem_film_mvvm);
        filmListVM = new NewFilmViewModel(getActivity());
        // Gives the view model this fragment so it can call the show and set methods below.
        filmListVM.setView(this);
        binding.setVm(filmListVM);
        View view = binding.getRoot();
        // Must come after the binding root exists and before initView, since updateLocationText
        // writes btnLocation.
        ButterKnife.bind(this, view);
        layout = view.findViewById(R.id.toolbar);
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the banner stopped in onPause, then picks up any cinema or city change made
        // while away.
        binding.bannerView.stopTostart();
        refreshData();
    }

    @Override
    public boolean shouldSkipPage() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the marquee and the banner rotation while the fragment is not resumed.
        btnLocation.cancelAnimator();
        binding.bannerView.stop();
    }

    @Override
    public void reBindSkin() {
        super.reBindSkin();
    }

    /**
     * Reloads films only when the cached cinema, as CinemaManager resolves it for the chosen city,
     * differs from the last one loaded. Nothing resolved and nothing loaded returns early, before
     * the label update. A null with lastCinema set keeps the old cinema and does not reload. The
     * same link id only refreshes the label.
     */
    private void refreshData() {
        if (isAdded()) {
            CinemaVo linkCinemaVo = CinemaManager.getInstance().resolveCinema(lastCinema, false);
            if ((null == linkCinemaVo) && (null == lastCinema)) {
                return;
            } else if ((null == lastCinema)
                    || ((null != linkCinemaVo) && (!lastCinema.getCinemaLinkId().equals(linkCinemaVo.getCinemaLinkId())))) {
                String selectCityCode = AppCache.getSelectCityCode();
                if ((null == this.selectCityCode) || (!this.selectCityCode.equals(selectCityCode))) {
                    this.selectCityCode = selectCityCode;
                }
                this.selectCityName = AppCache.getSelectCityName();
                // Set before the reload call so the request and the label both use the new cinema;
                // for example, last link id A and resolved B reload the current city with B, and
                // the label then shows B.
                this.lastCinema = linkCinemaVo;
                if (null != filmListVM) {
                    filmListVM.setParamsAndRefresh(this.selectCityCode, this.lastCinema.getCinemaLinkId());
                }
            }

            // Reached on every path but the early return, so the label follows city name changes
            // even without a reload.
            updateLocationText();
        }
    }


    /**
     * 初始化控件
     */
    public void initView() {
        // The label is set before any cinema is loaded, so at this point it shows selectCityName,
        // which may still be null.
        addBanner();
        initRecycler();
        updateLocationText();
        initListener();
    }

    /**
     * Add a Banner
     */
    private void addBanner() {
        binding.bannerView.setRatio(BANNER_HEIGHT_WIDTH_RATIO);
        // The banner stays hidden behind its placeholder until showBannerList or
        // setBannerVisibility decides otherwise.
        binding.bannerView.setVisibility(View.GONE);
        binding.bannerPlaceholder.setVisibility(View.VISIBLE);

    }

    /**
     * 刷新界面
     */
    public void refreshView() {
        updateLocationText();
    }


    /**
     * 更新位置信息
     */
    public void updateLocationText() {

        // When the flavor's first selection level is 2 the label names the cinema, preferring its
        // short name; otherwise it names the city.
        if (null != lastCinema && AppGlobals.flavorConfig.getFirstSelectionLevel() == 2) {
            if (!StringUtil.isNullOrEmpty(lastCinema.getShortName())) {
                btnLocation.setText(lastCinema.getShortName());
            } else {
                btnLocation.setText(lastCinema.getName());
            }
        } else {
            btnLocation.setText(selectCityName);
        }

        // Text over 30 characters scrolls in a 60 dp wide view; for example, a 40-character name
        // animates, while a 30-character one stops any running animation.
        if (btnLocation.getText().length() > 30) {
            btnLocation.startAnimator();
            btnLocation.setSelected(true);
            btnLocation.setTextViewWidthForAnimator(
                    AppUtils.getInstance().dp2px(60, TicketApplication.getInstance()));
        } else {
            btnLocation.cancelAnimator();
        }

    }

    /**
     * 初始化定位监听器
     */
    public void initListener() {
        // Registered here and removed in onDestroyView; a city change reruns refreshData, and a
        // location failure does nothing.
        locationListener = new LocationListener() {
            @Override
            public void onSelectCityChange() {
                refreshData();
            }

            @Override
            public void onLocationFail() {
            }
        };
        LocationListenerManager.getInstance().addListener(locationListener);

        // The remind tips dialog's buttons record the choice, as FilmFragment's presenter does:
        // open, not now, never again.
        switchLayoutCallback3 = new SwitchLayoutCallback3() {
            @Override
            public void onClickLeft() {
                PushAlarmHelper.updateRemindState(true, false);
            }

            @Override
            public void onClickMiddle() {
                PushAlarmHelper.updateRemindState(false, false);
            }

            @Override
            public void onClickRight() {
                PushAlarmHelper.updateRemindState(false, true);
            }
        };
    }

    @OnClick(R.id.layout_location)
    public void onClickLocationBtn() {
        // Drops rapid repeat taps; the generated binding also routes taps through a debouncing
        // listener.
        if (AppUtils.getInstance().isFastClick()) {
            return;
        }
        if (null != filmListVM) {
            filmListVM.openCinemaList();
        }
    }


    public void showBannerList() {
        // The flavor configuration alone decides whether the banner shows.
        if (AppGlobals.flavorConfig.showBannerInComingFilm()) {
            setBannerVisibility(View.VISIBLE);
        } else {
            setBannerVisibility(View.GONE);
        }
    }

    /**
     * 初始化RecyclerView
     */
    void initRecycler() {
        binding.hotFilmRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0);
        binding.hotFilmRecycler.addItemDecoration(spaceItemDecoration);

        binding.comingFilmRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration spaceItemDecoration1 = new SpaceItemDecoration(0);
        binding.comingFilmRecycler.addItemDecoration(spaceItemDecoration1);

    }

    public void setBannerListData(List<AdVo> adVoList) {
        // A null or empty list returns at once and leaves the banner's previous images in place.
        if (null == adVoList || adVoList.size() < 1) {
            return;
        }

        // Builds two parallel lists in adVoList order, so index i holds ad i's image and turn
        // time, and a click position maps back to the same ad.
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < adVoList.size(); i++) {
            images.add(adVoList.get(i).getImg());
        }

        ArrayList<Integer> turnTimes = new ArrayList<>();
        for (int i = 0; i < adVoList.size(); i++) {
            turnTimes.add(adVoList.get(i).getTurnTime());
        }

        binding.bannerView.setImageUrls(images, turnTimes, new BannerView.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                if (null != filmListVM) {
                    // Reads lastCinema at click time, not when the banner was filled.
                    filmListVM.chooseCinemaForBanner(position, lastCinema);
                }
            }
        });

    }

    public void showNoBannerData() {
        setBannerVisibility(View.GONE);
    }

    public void showLoadingDialog(final String message) {
        if (isAdded() && !isHidden()) {
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // looper thread. The 300 ms delay sits below the 500 ms in cancelLoadingDialog, so a
            // show and a cancel posted together run as a show at 300 ms and a dismiss at 500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getActivity is read when the runnable runs, 300 ms after the call.
                    DialogManager.getInstance().showLoading(getActivity(), message, false);
                }
            }, 300);
        }
    }

    public void cancelLoadingDialog() {
        // closes it even once the tab is hidden: another tab may be chosen while the films load
        if (isAdded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().dismissLoading();
                }
            }, 500);
        }

    }

    public void showRemindTipsDialog() {
        if (isAdded() && !isHidden()) {
            // The left, middle and right buttons reach the matching methods of
            // switchLayoutCallback3 set up in initListener.
            DialogManager.getInstance().createDialog3(getActivity(), TicketApplication.getStr(R.string.remind_want_to_see_title),
                    TicketApplication.getStr(R.string.remind_want_to_see_content),
                    TicketApplication.getStr(R.string.remind_open), TicketApplication.getStr(R.string.remind_next),
                    TicketApplication.getStr(R.string.remind_never), switchLayoutCallback3, false).show();
        }

    }

    public void goToArticleDetailView(String articleId) {
        // A blank id opens nothing.
        if (StringUtil.isBlankText(articleId)) {
            return;
        }
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        ArticleMo articleMo = new ArticleMo();
        articleMo.articleId = articleId;
        // The detail screen receives an ArticleVo wrapping an ArticleMo with only articleId set.
        intent.putExtra("com.quanonix.data.ARTICLE_VO", new ArticleVo(articleMo));
        startActivity(intent);
    }

    public void showTips(String result) {
        if (isAdded() && !isHidden()) {
            AppUtils.getInstance().showToast(getActivity(), result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed whatever the visibility, so a later city change cannot run
        // refreshData against this destroyed view.
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().dismissLoading();
        }
        LocationListenerManager.getInstance().removeListener(locationListener);
    }

    /**
     * Called by the view model with whether the hot list has items; an empty list hides the
     * recycler.
     */
    public void showHotFilmList(boolean hasData) {
        if (hasData) {
            binding.hotFilmRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.hotFilmRecycler.setVisibility(View.GONE);
        }
    }

    public void showComingFilmList(boolean hasData) {
        if (hasData) {
            binding.comingFilmRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.comingFilmRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The placeholder is shown exactly when the banner is not VISIBLE, so GONE and INVISIBLE both
     * show it.
     */
    void setBannerVisibility(int visibility) {
        binding.bannerView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            binding.bannerPlaceholder.setVisibility(View.GONE);
        } else {
            binding.bannerPlaceholder.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here, so the view model only ever receives RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (null != filmListVM) {
            filmListVM.onActivityResult(requestCode, resultCode, data);
        }
    }
}
