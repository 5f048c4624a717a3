/*
 * Backs a screen that shows one activity's detail. The activity id and code come from saved state
 * or the launch intent. Setup then fills the title bar, looks up the advertisement service and
 * builds a single result listener before the detail request is sent. The listener moves the screen
 * between a loading dialog, the filled detail, and an error or empty state held in loadingState.
 * All requests are tagged with this object's hashCode, so destroy can cancel them by that same
 * key.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.params.intent.ActivityDetailParams;
import com.quanonix.ticket.app.presenter.params.intent.ActivityDetailParamsParser;
import com.quanonix.ticket.app.presenter.vModel.ActivityDetailVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.ActivityDetailMo;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

public class ActivityDetailViewModel extends BaseViewModel {
    public TitleBarVo titleBarVo;
    /**
     * Starts false and is only switched to true once a non-empty detail result has been turned
     * into activityDetail.
     */
    public ObservableField<Boolean> privilegeVisible = new ObservableField<>(false);
    public LoadingStateViewModel loadingState = new LoadingStateViewModel();
    public ObservableField<ActivityDetailVo> activityDetail = new ObservableField<>();
    /**
     * Re-sends the same request with the params and listener built in the constructor, so a retry
     * reuses the original activity id and code.
     */
    public View.OnClickListener retryClickListener;

    private ActivityDetailParams params;
    private AdvertisementService advertisementService;
    private MtopResultListener<ActivityDetailMo> detailListener;

    /**
     * The order matters because requestDetail reads params, advertisementService and
     * detailListener. Moving the request above any of the init calls would make it use a null
     * field.
     */
    public ActivityDetailViewModel(Activity activity, Bundle savedInstanceState, Intent newIntent) {
        super(activity);
        parseParams(savedInstanceState, newIntent);
        initTitleBar();
        initService();
        initClickListeners();
        initDetailListener();
        requestDetail();
    }

    /**
     * Saved state takes priority. The Bundle is wrapped in an empty Intent so the same parser
     * handles both sources. The launch intent is only parsed when the restore gives nothing, and
     * if both inputs are null, params stays null.
     */
    private void parseParams(Bundle savedInstanceState, Intent newIntent) {
        if (savedInstanceState != null) {
            Intent restored = new Intent().putExtras(savedInstanceState);
            params = ActivityDetailParamsParser.parse(restored);
        }
        if (params == null && newIntent != null) {
            params = ActivityDetailParamsParser.parse(newIntent);
        }
    }

    private void initService() {
        this.advertisementService = ShawshankServiceManager.getSafeShawshankService(
                AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
    }

    public void initTitleBar() {
        this.titleBarVo = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE, null, TicketApplication.getStr(R.string.schedule_privilege_info));
    }

    private void initClickListeners() {
        this.retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDetail();
            }
        };
    }

    private void initDetailListener() {
        this.detailListener = new MtopResultListener<ActivityDetailMo>() {
            @Override
            public void onPreExecute() {
                // Skips the dialog when there is no activity or it is already finishing, since
                // there is no window left to attach it to.
                if (activity != null && !activity.isFinishing()) {
                    DialogManager.getInstance().showLoading(activity, TicketApplication.getStr(R.string.loading_privilege_info), false);
                }
            }

            @Override
            public void hitCache(boolean fromCache, ActivityDetailMo mo) {
                handleCache(fromCache, mo);
            }

            @Override
            public void onSuccess(ActivityDetailMo mo) {
                handleSuccess(mo);
            }

            @Override
            public void onFail(int resultCode, int retCode, String errMsg) {
                DialogManager.getInstance().dismissLoading();
                // A null or empty server message falls back to the generic system error text. The
                // state then shows the network error image along with the retry button.
                String msg = AppUtils.getInstance().isEmpty(errMsg) ? TicketApplication.getStr(R.string.system_error_tips) : errMsg;
                ViewStateApplier.applyState(loadingState, msg,
                        true, true, R.mipmap.net_work_error);
            }

            // Only data that really came from the cache is shown early. A call with fromCache
            // false is ignored and the screen waits for onSuccess.
            public void handleCache(boolean fromCache, ActivityDetailMo mo) {
                if (fromCache) handleSuccess(mo);
            }

            public void handleSuccess(ActivityDetailMo mo) {
                DialogManager.getInstance().dismissLoading();
                // A non-empty result fills the detail, shows the privilege area and hides the
                // retry button. An empty result shows a not-found message with no button and no
                // image, which is why 0 is passed.
                if (!AppUtils.getInstance().isEmpty(mo)) {
                    ActivityDetailVo vo = new ActivityDetailVo(mo);
                    activityDetail.set(vo);
                    privilegeVisible.set(true);
                    loadingState.setShowButton(false);
                } else {
                    ViewStateApplier.applyState(loadingState,
                            TicketApplication.getStr(R.string.no_found_privilege_info),
                            false, false, 0);
                }
            }
        };
    }

    private void requestDetail() {
        // hashCode is the tag that destroy later passes to cancel.
        advertisementService.getActivityDetail(hashCode(), params.activityId, params.activityCode, detailListener);
    }

    @Override
    public void destroy() {
        advertisementService.cancel(hashCode());
        DialogManager.getInstance().dismissAll();
    }
}
