/*
 * Loads the account level rules as soon as it is constructed and shows them in two lists. Growth
 * rules go directly to one adapter. Each level becomes an AccountRightInfo row whose fields are
 * filled by matching its rights against four known type strings. A loading dialog shows while the
 * request runs, and a failure puts the loading view into an error state with a retry hint.
 * setTitlePrefix lets the caller prepend a name to both section titles.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.AccountGrowthRuleVo;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelInfo;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelRightsVo;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelRuleVo;
import com.quanonix.ticket.app.presenter.vModel.AccountRightInfo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.AccountLevelRuleMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class LevelRuleViewModel extends BaseViewModel {
    private static final String LOG_TAG = AccountLevelRightsViewModel.class
            .getSimpleName();
    public TitleBarVo titleBar;
    public LoadingStateViewModel loading = new LoadingStateViewModel();
    public ObservableField<AccountLevelRuleVo> levelRule = new ObservableField<>();

    public List<AccountGrowthRuleVo> growthRules = new ObservableArrayList<>();
    public ObservableField<AdapterModule<AccountGrowthRuleVo>> growthRuleAdapter =
            new ObservableField<>();
    public List<AccountRightInfo> rightInfos = new ObservableArrayList<>();
    public ObservableField<AdapterModule<AccountRightInfo>> rightInfoAdapter = new ObservableField<>();

    /**
     * Default section titles without a prefix; setTitlePrefix replaces both.
     */
    public ObservableField<String> ruleTitle = new ObservableField<>(TicketApplication.getStr(R.string.rule));
    public ObservableField<String> explainTitle = new ObservableField<>(TicketApplication.getStr(R.string.explain));

    private AccountService ruleService = ShawshankServiceManager.getSafeShawshankService(
            AccountService.class.getName(), AccountApi.class.getName()
    );

    /**
     * Adapters are set before loadLevelRules, so the response handler finds both adapter modules
     * in place.
     */
    public LevelRuleViewModel(Activity activity) {
        super(activity);
        initTitleBar();
        initAdapters();
        loadLevelRules();
    }

    private void initAdapters() {
        AdapterModule<AccountGrowthRuleVo> growthAdapter = new AdapterModule<>(
                growthRules, BR.growthRuleVo, BR.growthRulePosition
        );
        growthRuleAdapter.set(growthAdapter);
        AdapterModule<AccountRightInfo> rightAdapter = new AdapterModule<>(
                rightInfos, BR.rightVo, BR.rightPosition
        );
        rightInfoAdapter.set(rightAdapter);
    }

    public void initTitleBar() {
        titleBar = new TitleBarVo(
                View.VISIBLE,
                TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE,
                null,
                TicketApplication.getStr(R.string.level_rule)
        );
    }

    public void loadLevelRules() {
        if (ruleService != null) {
            ruleService.getAccountLevelRules(hashCode(), new DefaultMtopResultListener() {

                @Override
                public void onSuccess(Object data) {
                    handleLevelRules((AccountLevelRuleMo) data);
                }

                @Override
                public void onPreExecute() {
                    if (activity != null && !activity.isFinishing()) {
                        // Shown with empty text, and only while the activity is alive.
                        DialogManager.getInstance().showLoading(activity, "", false);
                    }
                }

                // levelRule is replaced only by non-empty data. If it is still null because no
                // earlier call succeeded, the handler hides the retry button and stops.
                public void handleLevelRules(AccountLevelRuleMo data) {
                    super.onSuccess(data);
                    DialogManager.getInstance().dismissLoading();
                    if (!AppUtils.getInstance().isEmpty(data)) {
                        levelRule.set(new AccountLevelRuleVo(data));
                    }
                    if (levelRule.get() == null) {
                        loading.setShowButton(false);
                        return;
                    }
                    if (!AppUtils.getInstance().isEmpty(levelRule.get().getGrowthRules())) {
                        growthRuleAdapter.get().setData(levelRule.get().getGrowthRules());
                    }
                    if (!AppUtils.getInstance().isEmpty(levelRule.get().getAllLevels())) {
                        // Produces one row per level. A right whose type matches none of the four
                        // strings is ignored, and a later right of the same type overwrites an
                        // earlier one. For example, a level with BIRTHDAY_COUPON and REFUND_TICKET
                        // fills the birthday and ticket fields and leaves point and period unset.
                        for (AccountLevelInfo levelInfo : levelRule.get().getAllLevels()) {
                            AccountRightInfo rightInfo = new AccountRightInfo();
                            rightInfo.setLevelName(levelInfo.getLevelName());
                            if (!AppUtils.getInstance().isEmpty(levelInfo.getRights())) {
                                for (AccountLevelRightsVo vo : levelInfo.getRights()) {
                                    switch (vo.getRightsType()) {
                                        case "BIRTHDAY_RATE_POINT":
                                            rightInfo.setRightPoint(vo.getRightsDesc());
                                            break;
                                        case "BIRTHDAY_COUPON":
                                            rightInfo.setRightBirthday(vo.getRightsDesc());
                                            break;
                                        case "PERIOD_COUPON":
                                            rightInfo.setRightPeriod(vo.getRightsDesc());
                                            break;
                                        case "REFUND_TICKET":
                                            rightInfo.setRightTicket(vo.getRightsDesc());
                                            break;
                                    }
                                }
                            }
                            // Added even when the level has no rights, so every level gets a row
                            // with at least its name.
                            rightInfos.add(rightInfo);
                        }
                        rightInfoAdapter.get().setData(rightInfos);
                    }
                    // Reached only after a non-null rule set has been applied; it hides the retry
                    // button.
                    loading.setShowButton(false);
                }

                @Override
                public void onFail(int httpCode, int bizCode, String bizMessage) {
                    // Runs the base failure handling, logs the message, closes the dialog, and
                    // shows the error state with the server message plus a refresh-and-retry hint.
                    super.onFail(httpCode, bizCode, bizMessage);
                    Logger.error(LOG_TAG, "getAccountLevelRules-->onFail:bizMessage="
                            + bizMessage);
                    DialogManager.getInstance().dismissLoading();
                    ViewStateApplier.applyState(
                            loading,
                            bizMessage + ",请刷新重试",
                            true,
                            true,
                            R.mipmap.net_work_error
                    );
                }

            });
        }
    }

    /**
     * Prepends the given text to the rule and explain strings. For example, a title of "Gold"
     * gives "Gold" followed by each string.
     */
    public void setTitlePrefix(String title) {
        ruleTitle.set(title + TicketApplication.getStr(R.string.rule));
        explainTitle.set(title + TicketApplication.getStr(R.string.explain));

    }
}
