/*
 * Backs a member-level screen by loading the account's level and its rights-switch flag through
 * AccountService. It turns the level response into an AccountLevelVo and fills two observable
 * lists that the bound views read through AdapterModule wrappers. The constructor builds the
 * adapters and title bar first. setBinding is expected before a level response arrives, because
 * the success handler reads binding.recyclerView to scroll. Tapping a right opens an explanation
 * dialog, and two navigation methods open the level-detail page and the H5 rules page once a level
 * has loaded.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.GrowthLevelIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelInfo;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelRightsVo;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelVo;
import com.quanonix.ticket.app.presenter.vModel.AccountRightSwitchVo;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.AccountLevelMo;
import com.quanonix.ticket.biz.model.MemberRightSwitchMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.binding.LevelListBinding;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.HashMap;
import java.util.List;

public class AccountLevelViewModel extends BaseViewModel {
    private static final String LOG_TAG = "ba";
    public TitleBarVo titleBar;
    public LoadingStateViewModel loading = new LoadingStateViewModel();
    public ObservableField<AccountLevelVo> levelVo = new ObservableField<>();
    /**
     * Starts with a view object built from null, so bindings have a value to read before the
     * switch request returns.
     */
    public ObservableField<AccountRightSwitchVo> rightSwitch = new ObservableField<>(new AccountRightSwitchVo(null));

    /**
     * Held as an ObservableArrayList so that clear and addAll notify bound views; the level
     * AdapterModule wraps this same list instance.
     */
    public List<AccountLevelInfo> levelInfos = new ObservableArrayList<>();
    public ObservableField<AdapterModule<AccountLevelInfo>> levelInfoAdapter = new ObservableField<>();

    public List<AccountLevelRightsVo> rightsList = new ObservableArrayList<>();
    public ObservableField<AdapterModule<AccountLevelRightsVo>> rightsAdapter = new ObservableField<>();
    /**
     * The service is looked up by interface and implementation class names and may be null;
     * loadLevels checks it before any request is sent.
     */
    private AccountService memberService = ShawshankServiceManager.getSafeShawshankService(
            AccountService.class.getName(), AccountApi.class.getName()
    );
    private LevelListBinding binding;

    private OnClickListener rightClickListener = new OnClickListener() {
        @Override
        public void onClick(int position) {
            // Ignores positions outside the current list, such as a stale tap after the list was
            // refilled. For example, position 3 with three rights returns without a dialog.
            if (position < 0 || position >= rightsList.size()) {
                return;
            }
            AccountLevelRightsVo rightsVo = rightsList.get(position);
            showRightDetail(rightsVo.getRightDetailTitle(), rightsVo.getRightDetail());
        }
    };

    public AccountLevelViewModel(Activity activity) {
        super(activity);
        initAdapters();
        initTitleBar();
    }

    public void initTitleBar() {
        titleBar = new TitleBarVo(
                View.VISIBLE,
                TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE,
                null,
                TicketApplication.getStr(R.string.member_center)
        );
    }

    /**
     * Each item is bound under BR.rightsVo and its index under BR.rightsPosition.
     * rightClickListener is registered under BR.onRightsItemClick. The level module registers no
     * click listeners.
     */
    public void initAdapters() {
        AdapterModule<AccountLevelRightsVo> rightsAdapterModule = new AdapterModule<>(
                rightsList,
                BR.rightsVo,
                BR.rightsPosition
        );
        SparseArray<OnClickListener> clickListenerSparseArray = new SparseArray<>();
        clickListenerSparseArray.append(BR.onRightsItemClick, rightClickListener);
        rightsAdapterModule.setClickListeners(clickListenerSparseArray);
        rightsAdapter.set(rightsAdapterModule);

        AdapterModule<AccountLevelInfo> levelAdapterModule = new AdapterModule<>(
                levelInfos, BR.levelVo, BR.levelPosition
        );
        levelInfoAdapter.set(levelAdapterModule);
    }

    public void setBinding(LevelListBinding binding) {
        this.binding = binding;
    }

    /**
     * Sizes the rights list to one fixed row height per item so the whole list shows without
     * scrolling. For example, 4 rights give a height of 4 × common_tv_height pixels. It does
     * nothing until a binding exists and there is at least one item. The cast assumes the list
     * sits in a LinearLayout.
     */
    public void adjustListHeight() {
        if (binding != null && (binding.listView != null)
                && rightsAdapter.get().items != null && rightsAdapter.get().items.size() > 0) {
            int size = rightsAdapter.get().items.size();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.listView.getLayoutParams();
            layoutParams.height = TicketApplication.getRes().getDimensionPixelSize(R.dimen.common_tv_height) * size;
            binding.listView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sends the rights-switch request and then the level request, both tagged with this view
     * model's hashCode(). When the service is null, neither request is sent.
     */
    public void loadLevels() {
        if (memberService != null) {
            loadRightSwitch();
            memberService.getAccountLevel(hashCode(), new DefaultMtopResultListener() {

                @Override
                public void onSuccess(Object data) {
                    handleLevelData((AccountLevelMo) data);
                }

                @Override
                public void onPreExecute() {
                    if (activity != null) {
                        DialogManager.getInstance()
                                .showLoading(activity, TicketBaseApplication.getStr(R.string.confirm_order_loading), false);
                    }
                }

                // Dismisses the loading dialog before anything else, so it closes even when the
                // response is empty. Each list is cleared and refilled only when its part of the
                // response is non-empty, so an empty part leaves the earlier content shown.
                public void handleLevelData(AccountLevelMo data) {
                    DialogManager.getInstance().dismissLoading();
                    if (!AppUtils.getInstance().isEmpty(data)) {
                        AccountLevelVo vo = new AccountLevelVo(data);
                        levelVo.set(vo);
                        if (!AppUtils.getInstance().isEmpty(levelVo.get().getCurrentRights())) {
                            rightsList.clear();
                            rightsList.addAll(levelVo.get().getCurrentRights());
                            rightsAdapter.get().setData(rightsList);
                        }
                        if (!AppUtils.getInstance().isEmpty(levelVo.get().getLevelInfos())) {
                            levelInfos.clear();
                            levelInfos.addAll(levelVo.get().getLevelInfos());
                            levelInfoAdapter.get().setData(levelInfos);
                            if (binding.recyclerView != null) {
                                // Scrolls the level list so the user's current level is in view.
                                binding.recyclerView.scrollToPosition(vo.getCurLevelItem());
                            }
                        }
                    }
                    // Runs whether or not data arrived, so the retry button is hidden after any
                    // successful call.
                    loading.setShowButton(false);
                }

                @Override
                public void onFail(int httpCode, int bizCode, String bizMessage) {
                    Logger.error(LOG_TAG, "getAccountLevel-->onFail:bizMessage="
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
     * Called from loadLevels only after memberService has been checked for null; this method does
     * no check of its own. On failure, the error is only logged and rightSwitch keeps its previous
     * value.
     */
    public void loadRightSwitch() {
        memberService.getMemberRightSwitch(hashCode(), new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object data) {
                handleRightSwitch((MemberRightSwitchMo) data);
            }

            public void handleRightSwitch(MemberRightSwitchMo data) {
                rightSwitch.set(new AccountRightSwitchVo(data));
            }

            @Override
            public void onFail(int httpCode, int bizCode, String bizMessage) {
                Logger.error(LOG_TAG,
                        "getMemberRightSwitch-onFail-->bizCode = " + bizCode
                        + ",bizMessage=" + bizMessage
                );
            }
        });
    }

    /**
     * Opens the level-detail page with the loaded level code. It does nothing until levelVo is
     * set, or when the activity is missing or finishing.
     */
    public void loadLevelDetail() {
        if (activity != null && !activity.isFinishing() && levelVo.get() != null) {
            ObjectFactory.newLevelRightsNavigator().params(GrowthLevelIntentBuilder.create()
                    .setLevelCode(levelVo.get().getLevelCode()))
                    .start(activity);
        }
    }

    /**
     * 跳转升级规则
     */
    public void openLevelRule() {
        if (activity != null && !activity.isFinishing() && levelVo.get() != null) {
            // The rules URL is built from the growth display name. It is passed with the rule
            // title to the navigator service under the "watlas"/"h5" route.
            String url = H5UrlBuilder.getLevelRulesUrl(levelVo.get().getGrowthDisplayName());
            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            params.put("title", TicketApplication.getStr(R.string.level_rule));
            com.norrerel.watlas.base.WatlasContext.getNavigatorService()
                    .navigatorTo("watlas", "h5", params);
        }
    }

    /**
     * Skipped when the activity is finishing, so no dialog is attached to a window that is going
     * away.
     */
    public void showRightDetail(String title, String explain) {
        if (activity != null && !activity.isFinishing()) {
            DialogManager.getInstance().showExplanationDialog(activity, title, explain);
        }
    }

    /**
     * Re-sends both the rights-switch request and the level request.
     */
    public void refresh() {
        loadLevels();
    }

    public void closePage() {
        if (activity != null) {
            activity.finish();
        }
    }
}
