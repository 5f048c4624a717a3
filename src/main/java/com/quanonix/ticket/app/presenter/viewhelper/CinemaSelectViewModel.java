/*
 * Backs a cinema picker screen. On creation, on each name filter and on each retry, it requests
 * the cinema list for the city code and coordinates cached in AppCache. It turns the reply into
 * list rows, and on a row tap it returns the chosen cinema to the calling activity as its result.
 * The request callback, the row builder and the click listener share the cinemas and cinemaItems
 * lists, so a tap maps its row back to a CinemaMo by matching cinema names. Requests are tagged
 * with this object's hash code, which destroy uses to cancel them.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.vModel.CinemaItemVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.intent.result.CinemaParamsBuilder;
import com.quanonix.ticket.app.ui.activity.CardLoginSelectCinemaActivity;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequest;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.log.SimpleLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CinemaSelectViewModel extends BaseViewModel {
    private static String TAG = CardLoginSelectCinemaActivity.class.getSimpleName();

    public LoadingStateViewModel pageState = new LoadingStateViewModel();
    /**
     * Stays null until setHeaderTitle builds it.
     */
    public CommonHeaderContract.View headerView;
    private CinemaService cinemaService;
    /**
     * Name whose row is drawn as selected; null or empty marks no row.
     */
    private String selectedCinemaName;
    /**
     * Rows built in the same order as cinemas, one per CinemaMo of the last non-empty reply.
     */
    private List<CinemaItemVo> cinemaItems = new ArrayList<>();
    private List<CinemaMo> cinemas = new ArrayList<>();
    /**
     * Kept across taps and written to AppCache on each tap.
     */
    private String selectedCinemaLinkId = null;


    public ObservableField<AdapterModule<Object>> headerModules = new ObservableField<>();
    public ObservableField<AdapterModule<CinemaItemVo>> cinemaListModules = new ObservableField<>();


    /**
     * The service and the list module must exist before loadCinemas runs, because the request uses
     * cinemaService and the reply fills cinemaListModules.
     */
    public CinemaSelectViewModel(Activity acitvity) {
        super(acitvity);

        initCinemaService();
        initHeaderAdapter();
        loadCinemas();
    }

    /**
     * The name is not sent with the request; it only decides which row of the reloaded list is
     * marked selected.
     */
    public void filterByCinemaName(String name) {
        this.selectedCinemaName = name;
        loadCinemas();
    }

    /**
     * Replaces headerView with a title bar whose title text is the string resource titleId.
     */
    public void setHeaderTitle(int titleId) {
        headerView = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(titleId));
    }

    private void initCinemaService() {
        cinemaService = ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName());
    }

    private void initHeaderAdapter() {
        // The module starts with no data; showCinemas later fills its data list.
        AdapterModule<CinemaItemVo> moduleCinema = new AdapterModule<>(null, BR.selectItemVo, BR.selectItem);
        moduleCinema.setClickListeners(createCinemaClickListeners());
        cinemaListModules.set(moduleCinema);
    }

    private SparseArray<OnClickListener> createCinemaClickListeners() {
        SparseArray<OnClickListener> listeners = new SparseArray<>();
        listeners.append(BR.onSelectItemClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped row's name is matched against cinemas, and the first CinemaMo with
                // that name wins. If none matches, selectedCinema stays null and
                // selectedCinemaLinkId keeps whatever value it held before.
                String cinemaName = cinemaItems.get(position).cinemaName;
                CinemaVo selectedCinema = null;
                for (CinemaMo cinemaMo : cinemas) {
                    if (cinemaMo.cinemaName.equals(cinemaName)) {
                        selectedCinemaLinkId = cinemaMo.cinemaLinkId;
                        selectedCinema = new CinemaVo(cinemaMo);
                        break;
                    }
                }
                // The link id is cached even when the activity is already finishing; only
                // returning the result depends on the activity.
                AppCache.setCinemaLinkId(selectedCinemaLinkId);
                if (activity != null && !activity.isFinishing()) {
                    //带上所选影院结果返回
                    ActivityResultSetter.create().setKeyMapper(CinemaParamsBuilder.builder().cinema(selectedCinema).cinemaName(cinemaName)).finishWithResult(activity);
                }
            }
        });
        return listeners;
    }

    private void loadCinemas() {
        // The request parameters come only from AppCache, so a retry or filter resends the same
        // city and coordinates.
        String cinemaSelectCityCode = AppCache.getCardLoginSelectCityCode();
        String selectCinemaLongitude = AppCache.getCardLoginLongitude();
        String selectCinemaLatittude = AppCache.getCardLoginLatitude();
        CinemaListRequest ticketCinemaReq = new CinemaListRequest(cinemaSelectCityCode, selectCinemaLongitude, selectCinemaLatittude);
        // hashCode() tags the request so that destroy can cancel it with the same key.
        cinemaService.getCinemas(hashCode(), ticketCinemaReq, new DefaultMtopResultListener<List<CinemaMo>>() {
            @Override
            public void onPreExecute() {
                if (activity != null && !activity.isFinishing()) {
                    DialogManager.getInstance().showLoading(activity, null, false);
                }
            }

            @Override
            public void onSuccess(List<CinemaMo> cinemaMos) {
                handleCinemas(cinemaMos);
            }

            @Override
            public void onFail(int bizCode, int errorType, String bizMessage) {
                DialogManager.getInstance().dismissLoading();
                // On failure the spinner is hidden and the page state shows the server message
                // with the network error image.
                ViewStateApplier.applyState(pageState, bizMessage, true, true, R.mipmap.net_work_error);
            }

            private void handleCinemas(List<CinemaMo> cinemaMos) {
                DialogManager.getInstance().dismissLoading();
                SimpleLog.logWithDetail(TAG, String.valueOf(cinemaMos));
                showCinemas(cinemaMos);
                // The loading flag is cleared after the rows are set; for an empty reply,
                // showCinemas has already applied the empty state.
                pageState.setShowLoading(false);
            }
        });
    }

    private void showCinemas(List<CinemaMo> cinemaMos) {
        // For a null or empty reply, cinemas and the existing rows are left as they were and only
        // the empty-list state is shown.
        if (cinemaMos != null && cinemaMos.size() > 0) {
            cinemas = cinemaMos;
            HashSet<String> cinemaLinkIdSet = new HashSet<>(cinemaMos.size());
            // 重新加载时先清掉上次的条目，避免重复
            cinemaItems.clear();
            int i = 0;
            for (CinemaMo cinemaMo : cinemaMos) {
                cinemaLinkIdSet.add(cinemaMo.cinemaLinkId);
                // For example, with selectedCinemaName "A" and names "A", "B", only row "A" is
                // selected; an empty name selects none.
                boolean isItemSelected = !StringUtil.isNullOrEmpty(selectedCinemaName) && selectedCinemaName.equals(cinemaMo.cinemaName);
                CinemaItemVo cinemaVo = new CinemaItemVo(cinemaMo.cinemaName, isItemSelected);
                i++;
                // i counts rows built so far, so only the last row hides its divider; with 3
                // cinemas that is the third.
                if (i == cinemaMos.size()) {
                    cinemaVo.hideDivider = true;
                }
                cinemaItems.add(cinemaVo);
            }
            // The link ids of all listed cinemas are cached as a set, so duplicate ids collapse
            // into one.
            AppCache.setCinemaLinkIds(cinemaLinkIdSet);
            if (!AppUtils.getInstance().isEmpty(cinemaItems)) {
                // The module's rows are replaced wholesale by the rebuilt list.
                cinemaListModules.get().data.clear();
                cinemaListModules.get().data.addAll(cinemaItems);
            }
        } else {
            ViewStateApplier.applyState(pageState, TicketApplication.getStr(R.string.no_found_cinema_list), true, true, R.mipmap.empty_data);
        }

    }

    /**
     * Reloads with the same cached request parameters.
     */
    public void onRetry(boolean connectNet) {
        loadCinemas();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels any pending request tagged with this object's hash code.
        cinemaService.cancel(hashCode());
    }
}
