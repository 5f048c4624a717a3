/*
 * Backs a page listing the current cinema's activities. It resolves the cinema from AppCache and
 * CinemaManager, asks ArticleService for that cinema's activity info and turns the results into
 * ActivityInfoVo rows in a data-bound AdapterModule, with observable flags for loading and page
 * state. Control runs onResume → reloadCinema → loadActivities → getActivityInfos →
 * activityCallback → buildItems → fillAdapter. The cinemaLoaded flag is shared by the callback and
 * reloadCinema, so a loaded cinema is not requested again unless a reload is forced. The cinema
 * picker is opened with request code 70, and onActivityResult handles only that code.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.norrerel.watlas.base.WatlasContext;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.intent.ArticleIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.StartMainIntent;
import com.quanonix.ticket.app.presenter.vModel.ActivityInfoVo;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.DiscoveryHeaderVo;
import com.quanonix.ticket.app.presenter.vModel.ShowMoreVo;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.api.DiscoveryRemote;
import com.quanonix.ticket.biz.model.ActivityInfoMo;
import com.quanonix.ticket.biz.request.GetActivityInfosRequest;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CinemaActivitiesViewModel extends BaseViewModel {

    private final String pageType = "2";

    public CommonHeaderContract.View headerView;
    private ArrayList<Object> headerItems;
    private ArrayList<Object> activityItems;

    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean loadingVisible = new ObservableBoolean();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public LoadingStateViewModel pageStatus = new LoadingStateViewModel();
    public ObservableInt selectedPosition = new ObservableInt(-100);
    public ObservableField<AdapterModule<Object>> items = new ObservableField<>();

    private ArticleService activityService;

    private MtopResultListener<List<ActivityInfoMo>> activityCallback;
    /**
     * Tags every request this instance sends, so requests can be told apart per view model
     * instance.
     */
    private int requestTag = hashCode();

    private CinemaVo currentCinema;

    /**
     * Holds the cinema that was current before the last refreshCinema call; isCinemaChanged
     * compares it with currentCinema.
     */
    private CinemaVo previousCinema;
    /**
     * Set to true when a request succeeds or fails, and reset to false when the resolved cinema
     * carries changeLoadedToFalse; while it is true, reloadCinema skips the request unless
     * forceReload is set.
     */
    private boolean cinemaLoaded;
    private boolean pendingReload;

    /**
     * No request is sent here; the first load comes from onResume. initService and initCallback
     * must run before any loadActivities call, because that call uses activityService and
     * activityCallback.
     */
    public CinemaActivitiesViewModel(Activity activity) {

        super(activity);

        refreshCinema();

        headerItems = new ArrayList<>();
        activityItems = new ArrayList<>();

        initAdapter();
        initService();
        initCallback();
    }

    /**
     * 根据新选择的影院来更新
     */
    public void refreshCinema() {
        // Keeps the old cinema before overwriting it, so isCinemaChanged can compare the two
        // later.
        previousCinema = currentCinema;
        currentCinema = AppCache.getCinemaVo();
        if (currentCinema != null) {
            // The first call builds the title bar with the left side hidden, the short name as its
            // left label and the activity string as its title; later calls only update the
            // existing bar.
            if (headerView == null) {
                headerView = new TitleBarVo(View.GONE, currentCinema.getShortName(), View.GONE, null, TicketApplication.getStr(R.string.activity));
            } else {
                headerView.setLeftVisibility(View.GONE);
                headerView.setLeftLabel(currentCinema.getShortName());
            }
            headerView.setBottomDividerVisibility(View.VISIBLE);
        } else {
            // With no cached cinema, the user is sent to pick one, and onActivityResult handles
            // the result under code 70.
            navigateToCinemaSelect();
        }
    }

    /**
     * Each row class name maps to an integer in two maps that AdapterModule receives. Click
     * listeners are keyed by data-binding variable ids, so a row layout that binds
     * onActivityItemClick, onArticleItemClick or showAllClick gets the matching handler.
     */
    private void initAdapter() {
        HashMap<String, Integer> normalLayouts = new HashMap<>();
        // 最新活动
        normalLayouts.put(ActivityInfoVo.class.getName(), 40);
        // 最新资讯头部
        normalLayouts.put(DiscoveryHeaderVo.class.getName(), 274);
        // 显示更多
        normalLayouts.put(ShowMoreVo.class.getName(), 34);

        HashMap<String, Integer> altLayouts = new HashMap<>();
        altLayouts.put(ActivityInfoVo.class.getName(), 205);
        altLayouts.put(ShowMoreVo.class.getName(), 288);

        AdapterModule<Object> adapterModule = new AdapterModule<>(null, normalLayouts, altLayouts);
        SparseArray<com.quanonix.mvvm.adapter.listener.OnClickListener> listeners = new SparseArray<>();
        // 活动事件监听
        listeners.put(BR.onActivityItemClick, createActivityClickListener());
        // 资讯事件监听
        listeners.put(BR.onArticleItemClick, createArticleClickListener());
        // 显示更多监听
        listeners.put(BR.showAllClick, createMoreClickListener());
        adapterModule.setOnClickListeners(listeners);
        items.set(adapterModule);
    }

    private void initService() {
        // Gets the ArticleService implementation through ShawshankServiceManager, backed by
        // DiscoveryRemote.
        activityService = ShawshankServiceManager.getSafeShawshankService(ArticleService.class.getName(), DiscoveryRemote.class.getName());
    }

    private void initCallback() {
        activityCallback = new DefaultMtopResultListener<List<ActivityInfoMo>>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The loading flag marks a forced reload started by loadActivities(true); only a
                // normal load shows the separate loadingVisible indicator.
                if (!loading.get()) {
                    loadingVisible.set(true);
                }
            }

            @Override
            public void onSuccess(List<ActivityInfoMo> activityInfoMos) {
                handleSuccess(activityInfoMos);
            }

            // Whichever indicator onPreExecute chose is cleared: loadingVisible for a normal load,
            // loading for a forced one. cinemaLoaded becomes true before the rows are built.
            public void handleSuccess(List<ActivityInfoMo> activityInfoMos) {
                super.onSuccess(activityInfoMos);
                cinemaLoaded = true;
                if (!loading.get()) {
                    loadingVisible.set(false);
                } else {
                    loading.set(false);
                }

                buildItems(activityInfoMos);
            }

            @Override
            public void onFail(int what, int ret, String msg) {
                super.onFail(what, ret, msg);

                // A failure also counts as loaded, so a plain onResume does not retry it; only a
                // forced reload or a cinema change sends the request again.
                cinemaLoaded = true;
                if (!loading.get()) {
                    loadingVisible.set(false);
                } else {
                    loading.set(false);
                }
                // Shows the server message with the network-error image, through the same
                // page-state helper that buildItems uses for the empty case.
                ViewStateApplier.applyState(pageStatus, msg, true, true, R.mipmap.net_work_error);
            }
        };
    }

    /**
     * Returns false only when both cinemas exist and have equal, non-empty link ids. Example:
     * previous "A" and current "A" gives false; previous null, or "A" against "B", gives true.
     */
    public boolean isCinemaChanged() {
        if (previousCinema == null) {
            return true;
        }
        if (currentCinema == null) {
            return true;
        }
        if (AppUtils.getInstance().isEmpty(previousCinema.cinemaLinkId())) {
            return true;
        }
        if (AppUtils.getInstance().isEmpty(currentCinema.cinemaLinkId())) {
            return true;
        }
        if (!previousCinema.cinemaLinkId().equals(currentCinema.cinemaLinkId())) {
            return true;
        }

        return false;
    }

    /**
     * Both lists are replaced with new ones, so headerItems is empty after this call and the
     * adapter shows only activity rows.
     */
    private void buildItems(List<ActivityInfoMo> activityInfoMos) {
        headerItems = new ArrayList<>();
        activityItems = new ArrayList<>();
        // A null or empty response leaves activityItems empty, which takes the empty-state branch
        // below.
        if (activityInfoMos != null && !AppUtils.getInstance().isEmpty(activityInfoMos) && activityInfoMos.size() > 0) {
            for (ActivityInfoMo activityInfoMo : activityInfoMos) {
                ActivityInfoVo activityInfoVo = new ActivityInfoVo(activityInfoMo);
                activityItems.add(activityInfoVo);
            }
        }
        // With no activities, the adapter data is cleared and the empty-data image is shown with
        // the no-activities message. Otherwise the page-state button is hidden before the rows are
        // filled.
        if (activityItems.size() == 0) {
            items.get().setDataList(null);
            ViewStateApplier.applyState(pageStatus, TicketApplication.getStr(R.string.no_any_activitys), true, true, R.mipmap.empty_data);
        } else {
            pageStatus.setShowButton(false);
            fillAdapter();
        }
    }

    /**
     * Rebuilds the list from scratch in a fixed order: activity rows, then, if there are header
     * items, a section header, those items, and a "show more" row. Example: 3 activities and 2
     * header items give 3 + 1 + 2 + 1 = 7 rows.
     */
    private void fillAdapter() {
        items.get().setDataList(null);
        if (!AppUtils.getInstance().isEmpty(activityItems) && activityItems.size() > 0) {
            items.get().addDataList(activityItems);
        }
        if (!AppUtils.getInstance().isEmpty(headerItems) && headerItems.size() > 0) {
            // The section header shows its divider only when activity rows come before it.
            boolean showDivider = !AppUtils.getInstance().isEmpty(items.get().dataList);
            DiscoveryHeaderVo discoveryHeaderVo = new DiscoveryHeaderVo(R.string.iconf_newest, R.string.articles_newest, showDivider, true);
            items.get().addData(discoveryHeaderVo);
            items.get().addDataList(headerItems);
            // With a single header item, no "show more" row is added.
            if (headerItems.size() >= 2) {
                // 资讯至少两个，才有更多
                ShowMoreVo showMoreVo = new ShowMoreVo(ArticleVo.class.getName(), true);
                items.get().addData(showMoreVo);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Manual selection is allowed here, so a missing cinema never reopens the picker on
        // resume, and a loaded cinema is not requested again.
        reloadCinema(true, false);
    }

    /**
     * 加载最新活动
     */
    public void loadActivities(boolean load) {
        // The flag is set even when no cinema exists and no request goes out.
        loading.set(load);

        if (currentCinema != null) {
            GetActivityInfosRequest request = new GetActivityInfosRequest(currentCinema.getCinemaLinkId(), 1, 10000);
            activityService.getActivityInfos(requestTag, request, activityCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 70, the code navigateToCinemaSelect uses, is
        // handled; every other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 70:
                        // Saves the selected city as the last city before re-resolving the cinema
                        // against it.
                        AppCache.setLastCity(AppCache.getSelectCityCode());
                        currentCinema = CinemaManager.getInstance().resolveCinema(currentCinema, false);
                        if (currentCinema != null) {
                            // changeLoadedToFalse is consumed once: the flag is cleared on the
                            // cinema object and a normal, unforced load runs for the newly chosen
                            // cinema.
                            if (currentCinema.changeLoadedToFalse) {
                                cinemaLoaded = false;
                                currentCinema.changeLoadedToFalse = false;
                                loadActivities(false);
                            }
                        }

                        // The label is set to the full name here, whereas refreshCinema uses the
                        // short name. With no cinema, the prompt to select one is shown through
                        // message.
                        if (currentCinema != null) {
                            if (headerView == null) {
                                headerView = new TitleBarVo(View.GONE, currentCinema.getShortName(), View.GONE, null, TicketApplication.getStr(R.string.activity));
                            }
                            headerView.setLeftLabel(currentCinema.getName());
                        }
                        else {
                            message.set(TicketApplication.getStr(R.string.pls_select_cinema));
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载影院活动数据
     *
     * @param canManualSelectCinema 是否可以手动选择影院
     * @param forceReload           是否强制重新请求数据
     */
    public void reloadCinema(boolean canManualSelectCinema, boolean forceReload) {
        // CinemaManager may return a different cinema. When it carries changeLoadedToFalse, the
        // flag is cleared, cinemaLoaded is reset and the label is updated. This path expects
        // headerView to have been built already.
        currentCinema = CinemaManager.getInstance().resolveCinema(currentCinema, false);
        if (currentCinema != null) {
            if (currentCinema.changeLoadedToFalse) {
                cinemaLoaded = false;
                currentCinema.changeLoadedToFalse = false;
                headerView.setLeftLabel(currentCinema.getName());
            }
        }
        // The picker opens only when no cinema exists and manual selection is off. Otherwise a
        // request goes out if nothing has loaded yet or a reload is forced; forceReload also sets
        // the loading flag for the callback.
        if (currentCinema == null && !canManualSelectCinema) {
            navigateToCinemaSelect();
        } else if (!cinemaLoaded || forceReload) {
            loadActivities(forceReload);
        }
    }

    private OnClickListener createActivityClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Fast repeated taps are dropped, and the position is bounds-checked and
                // type-checked before the cast, because all row types share one data list.
                if (AppUtils.getInstance().isFastClick()) {
                    return;
                }
                if (items.get().dataList.size() > position && ActivityInfoVo.class.isInstance(items.get().dataList.get(position))) {
                    ActivityInfoVo activityInfoVo = (ActivityInfoVo) items.get().dataList.get(position);
                    if (activityInfoVo != null) {
                        navigateToActivity(activityInfoVo.getActivityViewId(), activityInfoVo.getActivityViewType());
                    }
                }
            }
        };
    }

    private OnClickListener createArticleClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (items.get().dataList.size() > position && ArticleVo.class.isInstance(items.get().dataList.get(position))) {
                    navigateToArticle((ArticleVo) items.get().dataList.get(position));
                }
            }
        };
    }

    private OnClickListener createMoreClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(int position) {
                if (AppUtils.getInstance().isFastClick()) {
                    return;
                }
                // Which page opens depends on the class name stored in the row: activity rows open
                // the activity page with empty id and type, and article rows open the article
                // list.
                if (items.get().dataList.size() > position && ShowMoreVo.class.isInstance(items.get().dataList.get(position))) {
                    ShowMoreVo showMoreVo = (ShowMoreVo) items.get().dataList.get(position);
                    if (ActivityInfoVo.class.getName().equals(((ShowMoreVo) items.get().dataList.get(position)).getShowMoreClassType())) {
                        // 显示更多影院活动
                        navigateToActivity("", "");
                    } else if (ArticleVo.class.getName().equals(((ShowMoreVo) items.get().dataList.get(position)).getShowMoreClassType())) {
                        // 显示更多最新资讯
                        navigateToArticleList();
                    }
                }
            }
        };
    }

    public void navigateToCinemaSelect() {
        // Nothing opens when the activity is gone or finishing. The picker is started for result
        // with code 70 and told not to start the main screen on back.
        if (activity != null && !activity.isFinishing()) {
            ObjectFactory.newCinemaListNavigator().params(StartMainIntent.of().setStartMainWhenBack(false)).startForResult(activity, 70);
        }
    }

    public void navigateToArticle(ArticleVo vo) {
        if (activity != null && !activity.isFinishing()) {
            ObjectFactory.newArticleDetailNavigator()
                    .params(ArticleIntentBuilder
                            .create().setArticleVo(vo))
                    .start(activity);

        }
    }

    public void navigateToArticleList() {
        if (activity != null && !activity.isFinishing()) {
            ObjectFactory.newNewArticleListNavigator().start(activity);

        }
    }

    public void navigateToActivity(String activityViewId, String activityViewType) {
        if (activity != null && !activity.isFinishing()) {
            // The detail URL is built from the id and type, then passed with a title as the "url"
            // and "title" params to the Watlas navigator's h5 target.
            String h5Url = H5UrlBuilder.getActivityDetailUrl(activityViewId, activityViewType);
            HashMap<String, String> params = new HashMap<>();
            params.put("url", h5Url);
            params.put("title",  TicketApplication.getStr(R.string.fav_activity));
            WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", params);
        }
    }
}
