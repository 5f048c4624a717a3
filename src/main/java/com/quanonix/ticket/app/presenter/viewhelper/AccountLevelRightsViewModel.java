/*
 * Loads every account level with its rights and shows them as one flat list of level rows, each
 * followed by its rights rows. The constructor sets up the title bar and adapter before it
 * requests the data. The success callback rebuilds the adapter's items and marks the level whose
 * code equals currentLevelCode, read when the response is handled and not when the request is
 * sent. A failure hands an error message to loadingState, and reload sends the same request again.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelInfo;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelRightsVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.biz.model.CardLevelRulesInfo;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户等级权益获取
 *
 */

public class AccountLevelRightsViewModel extends BaseViewModel {
    /**
     * Tag for Logger output.
     */
    private static final String tag = "ay";

    /**
     * Holds the error or retry state: onFail fills it with the message and retry button, and a
     * successful load hides the button.
     */
    public LoadingStateViewModel loadingState = new LoadingStateViewModel();
    /**
     * May come back null, and loadLevelRights then sends no request.
     */
    private AccountService levelService;
    public TitleBarVo titleBar;
    /**
     * 当前等级
     */
    private String currentLevelCode = "";
    /**
     * 等级数据
     */
    public List<AccountLevelInfo> levels = new ObservableArrayList<>();
    ;
    /**
     * Set once in initAdapter and never replaced, so the load callbacks call get() without a null
     * check.
     */
    public ObservableField<AdapterModule<Object>> levelAdapter = new ObservableField<>();

    public AccountLevelRightsViewModel(Activity activity) {
        super(activity);
        levelService = ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountApi.class.getName());
        initTitleBar();
        // Must run before loadLevelRights, because onLevelsLoaded dereferences levelAdapter.get().
        initAdapter();
        loadLevelRights();
    }

    public void initTitleBar() {
        titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(R.string.all_level_rights));
    }

    /**
     * 适配器初始化
     */
    private void initAdapter() {
        // The item and position binding variables are both keyed by item class name. Any item class
        // added to the adapter needs an entry in both maps.
        Map<String, Integer> variableIds = new HashMap<>();
        variableIds.put(AccountLevelInfo.class.getName(), BR.levelVo);
        variableIds.put(AccountLevelRightsVo.class.getName(), BR.rightsVo);

        Map<String, Integer> positionVariableIds = new HashMap<>();
        positionVariableIds.put(AccountLevelInfo.class.getName(), BR.levelPosition);
        positionVariableIds.put(AccountLevelRightsVo.class.getName(), BR.rightsPosition);

        // Starts with no items; onLevelsLoaded fills it.
        AdapterModule adapterModule = new AdapterModule(null,variableIds,positionVariableIds);
        // The listener array is empty, so rows handle no clicks.
        adapterModule.setClickListeners(new SparseArray<>());
        levelAdapter.set(adapterModule);
    }

    /**
     * 加载所有等级及等级详情
     */
    public void loadLevelRights() {
        if (levelService != null)
            levelService.getAllLevelRights(hashCode(), new DefaultMtopResultListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object result) {
                    // Assumes the service delivers a List of CardLevelRulesInfo; any other type
                    // fails at this cast.
                    onLevelsLoaded((List<CardLevelRulesInfo>) result);
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // Shows the dialog only while the activity is still live.
                    if (activity != null && !activity.isFinishing()) {
                        DialogManager.getInstance().showLoading(activity, "", false);
                    }
                }

                // Clears the old items first so a reload does not duplicate rows. Example: level A
                // with rights r1 and r2, then level B with none, gives the items A, r1, r2, B. An
                // empty or null response leaves the previous items in place but still hides the
                // button.
                public void onLevelsLoaded(List<CardLevelRulesInfo> infos) {
                    DialogManager.getInstance().dismissLoading();
                    if (!AppUtils.getInstance().isEmpty(infos)) {
                        levelAdapter.get().setItems(null);
                        for (CardLevelRulesInfo info : infos) {
                            AccountLevelInfo levelInfo = new AccountLevelInfo(info);
                            levelInfo.setReachCurLevel(levelInfo.getLevelCode().equals(currentLevelCode));
                            levelAdapter.get().addItem(levelInfo);
                            if (!AppUtils.getInstance().isEmpty(levelInfo.getRights())) {
                                // Copies the rights into a List of Object so they match the
                                // adapter's element type and sit between two level rows.
                                List<Object> objects = new ObservableArrayList<>();
                                objects.addAll(levelInfo.getRights());
                                levelAdapter.get().addItems(objects);
                            }
                        }
                    }
                    loadingState.setShowButton(false);
                }

                @Override
                public void onFail(int bizCode, int returnCode, String bizMessage) {
                    Logger.error(tag, "getAllLevelRights-->onFail:bizMessage=" + bizMessage);
                    DialogManager.getInstance().dismissLoading();
                    // Appends a fixed suffix to the server message and shows the network error
                    // image.
                    ViewStateApplier.applyState(loadingState, bizMessage + ",\u8bf7\u5237\u65b0\u91cd\u8bd5", true, true, R.mipmap.net_work_error);
                }

            });
    }

    public void reload() {
        loadLevelRights();
    }

    public void close() {
        if (activity != null)
            activity.finish();
    }

    public boolean isLevelItem(int position) {
        // False when the adapter is unset or the row holds a rights item, so only level rows
        // answer true.
        return levelAdapter.get() != null && levelAdapter.get().getItem(position) instanceof AccountLevelInfo;
    }

    /**
     * Takes effect for marking only if it is set before the level response is handled.
     */
    public void setCurrentLevelCode(String currentLevelCode) {
        this.currentLevelCode = currentLevelCode;
    }
}
