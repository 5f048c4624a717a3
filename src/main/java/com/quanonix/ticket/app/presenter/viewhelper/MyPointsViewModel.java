/*
 * Loads the logged-in account's points summary and point records into bound fields and groups the
 * records by month for display. It also keeps the points rules text for an explanation dialog.
 * loadPoints sends one request for the current account. The reply fills pointsText, pointsInfo and
 * the points list and rebuilds rulesText. showExplanation reads rulesText, so before a reply
 * carrying rules it shows an empty text. Back finishes the activity with RESULT_OK, and ensure
 * opens the points home screen but ignores fast repeated clicks.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.AccountPointsVo;
import com.quanonix.ticket.app.presenter.vModel.PointVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.AccountPointDetail;
import com.quanonix.ticket.biz.model.AccountPointsMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MyPointsViewModel extends BaseViewModel {

    public ObservableField<AccountPointsVo> pointsInfo = new ObservableField<>();
    public ObservableField<String> pointsText = new ObservableField<>();
    /**
     * Bound through itemBinding to listitem_my_points, and replaced in place on each reply that
     * carries data.
     */
    public List<PointVo> points = new ObservableArrayList<>();
    public ObservableBoolean isEmpty = new ObservableBoolean(false);
    public final ItemBinding itemBinding = ItemBinding.of(BR.pointVo, R.layout.listitem_my_points);

    public LoadingStateViewModel emptyStatus = new LoadingStateViewModel();
    /**
     * Kept across loads and rebuilt on each non-null reply, so the explanation shows the rules
     * from the latest one.
     */
    private StringBuilder rulesText = new StringBuilder();

    private AccountService accountService = ShawshankServiceManager.getSafeShawshankService(
            AccountService.class.getName(), AccountApi.class.getName());

    public void loadPoints() {
        // Without a service or a logged-in account nothing is requested, and the view keeps its
        // current state.
        if (accountService != null) {
            AccountMo accountMo = LoginManager.getInstance().getCurrentAccount();
            if (accountMo != null) {
                // Tagged with this model's hash code, which matches the cancel in destroy.
                accountService.getAccountPoints(this.hashCode(), accountMo.accountId, 0, 10,
                        new DefaultMtopResultListener<AccountPointsMo>() {

                            @Override
                            public void onPreExecute() {
                                DialogManager.getInstance().showLoading(activity, activity.getResources().getString(R.string.loading_data), false);
                            }

                            @Override
                            public void onSuccess(AccountPointsMo v) {
                                onPointsLoaded(v);
                            }

                            public void onPointsLoaded(AccountPointsMo v) {
                                DialogManager.getInstance().dismissLoading();
                                // A null reply skips the update, leaves the earlier rows in place,
                                // and falls through to the empty check below.
                                if (v != null) {
                                    // The balance is shown as a plain decimal, for example 1250
                                    // becomes "1250".
                                    pointsText.set(Integer.toString(v.currentPoint));
                                    pointsInfo.set(new AccountPointsVo(v));
                                    points.clear();
                                    points.addAll(buildPointItems(pointsInfo.get().getAccountPointOrders()));
                                    // 积分规则
                                    rulesText.setLength(0);
                                    if (!AppUtils.getInstance().isEmpty(v.rules)) {
                                        for (String rule : v.rules) {
                                            rulesText.append(rule + "\r\n");
                                        }
                                    }
                                }
                                // Runs after every reply, so a successful reply with no records
                                // also shows the empty message, not only a null reply.
                                if (points.isEmpty()) {
                                    ViewStateApplier.applyState(emptyStatus, TicketApplication.getStr(R.string.point_record_empty), false, true, R.drawable.icon_fenghuang);
                                }
                            }

                            @Override
                            public void onFail(int status, int errorCode, String msg) {
                                DialogManager.getInstance().dismissLoading();
                                // A failure reuses the empty-state icon but shows the server's
                                // message.
                                ViewStateApplier.applyState(emptyStatus, msg, true, true, R.drawable.icon_fenghuang);
                            }
                        });
            }

        }
    }

    /**
     * Turns records into rows: the first row of each month carries the month label, and the last
     * row of a month is flagged. For example, records from Jan, Jan and Feb give row 1 labelled
     * Jan, row 2 flagged as last when Feb begins, and row 3 labelled Feb. Grouping relies on
     * records of one month being next to each other, so a month that reappears later gets a new
     * label.
     */
    private List<PointVo> buildPointItems(List<AccountPointDetail> orders) {
        List<PointVo> points = new ArrayList<>();
        if (orders != null && orders.size() > 0) {
            String group = "";
            for (AccountPointDetail detail : orders) {
                PointVo pointVo = new PointVo(detail);
                if (!group.equals(pointVo.getCreatedMonth())) {// 新月份第一个
                    // Flagging happens only when a new month begins, so the very last row of the
                    // whole list is never flagged.
                    if (StringUtil.isNotEmpty(group) && points.size() > 0) {// 不是第一个
                        //  设置上一个为月份的最后一项
                        points.get(points.size() - 1).setIsLast(true);
                    }
                    group = pointVo.getCreatedMonth();
                    pointVo.setMonth(group);
                }
                points.add(pointVo);
            }
        }
        return points;
    }

    public void refresh() {
        loadPoints();
    }

    public void showExplanation() {
        String title = TicketApplication.getStr(R.string.point_explanation);
        // Shows the rules from the latest non-null reply, or an empty text if none has arrived.
        DialogManager.getInstance().showExplanationDialog(activity, title, rulesText.toString());
    }

    @Override
    public void clickBack() {
        if (activity != null) {
            // Reports RESULT_OK to the opener before finishing, whether or not a load succeeded.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        accountService.cancel(this.hashCode());
    }

    @Override
    public void ensure() {
        if (AppUtils.getInstance().isFastClick()) {// 防止快速点击，连续打开页面
            return;
        }
        if (activity != null) {
            // Opens the points home screen from this activity. Without an activity the tap does
            // nothing.
            ObjectFactory.newPointsHomeNavigator().start(activity);
        }
    }
}
